// Stand-in for PictureSelector 2.x's media kinds: 1 image, 2 video, 3 audio, told from a MIME type
// or a file name.
package com.luck.picture.lib.config;

import java.net.URLConnection;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    /** The media kind of a MIME type; anything not video or audio counts as an image. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }

    /** The media kind of a path or URL, from its file extension. */
    public static int createImageType(String path) {
        return pictureToVideo(URLConnection.guessContentTypeFromName(path));
    }
}
