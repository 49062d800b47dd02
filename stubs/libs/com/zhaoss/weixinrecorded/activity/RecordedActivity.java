// Stand-in for the recorder library's screen (its own camera recorder needs a device camera): it
// hands on to the platform's video-capture intent and returns the video as a file path under
// "videoPath". It takes no photos, so "imagePath" is never set.
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RecordedActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** A recording given as content is copied into the app's files, so the caller gets a path. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Uri video = data == null ? null : data.getData();
        String videoPath = null;
        if (resultCode == RESULT_OK && video != null) {
            if ("file".equals(video.getScheme())) {
                videoPath = video.getPath();
            } else {
                videoPath = copy(video);
            }
        }
        if (videoPath == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("videoPath", videoPath));
        }
        finish();
    }

    private String copy(Uri video) {
        File dir = new File(getFilesDir(), "recorded");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(video);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content for " + video);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }
}
