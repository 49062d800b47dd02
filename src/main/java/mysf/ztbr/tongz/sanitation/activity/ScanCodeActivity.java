/*
 * Starts the camera straight away when the camera permission is held, otherwise asks for it first
 * and starts the camera only once it is granted. The camera app writes its photo into mPhotoFile
 * through a FileProvider URI. The capture result then decodes that same file, sets the result if a
 * code was read, deletes the photo and closes the screen. Every path that does not reach the
 * camera also finishes at once, so the screen never stays open without a pending request.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Takes one photo with the camera app and reads the QR code or barcode in it. A code found comes
 * back under the "Code" extra with RESULT_OK; otherwise the screen closes as cancelled.
 */
public class ScanCodeActivity extends AppCompatActivity {
    /**
     * Each callback checks its own request code and ignores any other, so these two values must
     * stay distinct.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    /**
     * Longest side the photo is scaled down to (by powers of two) before decoding.
     */
    private static final int MAX_DECODE_SIZE = 1600;

    private File mPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fixed name under the cache dir (shared by the manifest's FileProvider), so a screen
        // rebuilt while the camera is open still finds the photo.
        mPhotoFile = new File(getCacheDir(), "scan_code.jpg");
        // A rebuilt screen already has the camera or the permission request underway, and its
        // answer still arrives in the callbacks below, so starting again would open a second one.
        if (savedInstanceState != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    private void takePhoto() {
        // The authority must match a FileProvider declared for the cache dir, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".android7.fileprovider", mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write the photo to the content URI without any permission
        // on this app's files.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without this check, startActivityForResult would throw ActivityNotFoundException when no
        // app handles image capture.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults comes from an interrupted request and is handled as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            Toast.makeText(this, "没有相机权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A cancelled capture or a photo with no readable code sets no result, so the caller gets
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            String code = decode(mPhotoFile);
            if (code != null) {
                Intent result = new Intent();
                result.putExtra("Code", code);
                setResult(RESULT_OK, result);
            } else {
                Toast.makeText(this, "未识别到二维码或条码", Toast.LENGTH_SHORT).show();
            }
        }
        mPhotoFile.delete();
        finish();
    }

    /**
     * The text of the first code found in the picture, or null.
     */
    private String decode(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // For a 4000x3000 photo, 4000 and 2000 are both over 1600, so sampleSize ends at 4 and the
        // photo decodes at 1000x750; an unreadable file reports sizes of -1, so the loop is
        // skipped.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        // Fresh options turn inJustDecodeBounds off again, so this pass returns real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The ARGB pixel array is all that RGBLuminanceSource needs, so the bitmap is recycled as
        // soon as it is copied.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no format hint, MultiFormatReader tries each format it supports; TRY_HARDER spends
        // more time to find codes in poor photos.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
