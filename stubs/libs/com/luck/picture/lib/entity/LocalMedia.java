// Stand-in for PictureSelector 2.x's picked item: a file path with its media type. Nothing is
// cropped or compressed here, so the cut path is only what the caller set and isCompressed() is
// false.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String cutPath;
    private String compressPath;
    private boolean compressed;
    private String pictureType;
    private int num;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    /** A MIME type such as "image/*". */
    public String getPictureType() {
        return pictureType;
    }

    /** Sets the type from a media kind of PictureMimeType: 1 image, 2 video, 3 audio. */
    public void setPictureType(int kind) {
        pictureType = kind == 2 ? "video/*" : kind == 3 ? "audio/*" : "image/*";
    }

    /** Position in the selection. */
    public void setNum(int num) {
        this.num = num;
    }
}
