// Stand-in for PictureSelector 2.x's file tools: the picks that the platform's picker hands over as
// content are copied into one cache folder, so the app can upload them as files.
package com.luck.picture.lib.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PictureFileUtils {
    /**
     * Copies are made only through this class, so every copy of this run is newer than this, to
     * the second.
     */
    private static final long RUN_START = System.currentTimeMillis() / 1000 * 1000;

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    /**
     * Clears the copies left by earlier runs. This run's copies stay: they may still be on screen
     * and waiting for upload.
     */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.lastModified() < RUN_START) {
                file.delete();
            }
        }
    }

    /**
     * Copies a picked item into the cache folder, keeping its name after a unique prefix; an image
     * without a name extension gets one from its MIME type.
     */
    public static File copyToCache(Context context, Uri uri, String type) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // No name from the provider: the last path segment is used.
        }
        if (name == null) {
            name = uri.getLastPathSegment();
            if (name != null && !name.contains(".") && type != null && type.startsWith("image/")) {
                name = name + "." + type.substring("image/".length());
            }
        }
        File dir = cacheDir(context);
        dir.mkdirs();
        File copy = File.createTempFile("pick", "_" + name, dir);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("no content for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            copy.delete();
            throw e;
        }
        return copy;
    }
}
