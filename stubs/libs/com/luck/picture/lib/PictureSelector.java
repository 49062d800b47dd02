// Stand-in for PictureSelector 2.x (its own gallery, camera, cropper and compressor are not had
// here): picking hands on to the platform's picker intent and previews to ACTION_VIEW.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    /** The picks that the open picker started with, and its limit; only one picker is open at a time. */
    static List<LocalMedia> earlierPicks = new ArrayList<>();
    static int maxPicks = Integer.MAX_VALUE;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
    }

    /** The theme is the gallery's; the platform viewer has its own. */
    public PictureSelectionModel themeStyle(int themeId) {
        return new PictureSelectionModel(this, "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /** Shows one item in the platform's viewer: URLs as they are, files through the FileProvider. */
    void view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (path.startsWith("http://") || path.startsWith("https://")) {
            intent.setDataAndType(Uri.parse(path), type);
        } else {
            FileProvider7.setIntentDataAndType(activity, intent, type, new File(path), false);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No viewer for this type on the device: nothing is shown.
        }
    }

    /**
     * The picks of a picker result: the ones the picker started with, then the new ones, up to the
     * limit. Files are taken by path; content is copied into the cache folder first, and an item
     * that can't be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(earlierPicks);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= maxPicks) {
                break;
            }
            LocalMedia media = new LocalMedia();
            try {
                if ("file".equals(uri.getScheme())) {
                    media.setPath(uri.getPath());
                    media.setPictureType(PictureMimeType.createImageType(uri.getPath()));
                } else {
                    String type = appContext.getContentResolver().getType(uri);
                    media.setPath(PictureFileUtils.copyToCache(appContext, uri, type).getPath());
                    media.setPictureType(PictureMimeType.pictureToVideo(type));
                }
            } catch (IOException | RuntimeException e) {
                continue;
            }
            media.setNum(result.size() + 1);
            result.add(media);
        }
        return result;
    }
}
