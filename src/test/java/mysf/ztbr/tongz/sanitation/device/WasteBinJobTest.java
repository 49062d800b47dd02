/*
 * Drives MainActivity's waste-bin registration under Robolectric after a login. It waits for the
 * district, street, community and estate spinners to fill in turn, checks that submits with
 * missing input are refused, then submits a weighed bin and reads the record the test server
 * received. The scan helper then feeds two pictures, built from ZXing bit matrices, through
 * ScanCodeActivity. It links the activities by hand, passing each started-for-result intent and
 * its result along. A before-hook empties FileProvider's static root cache so the photo Uri
 * resolves against this test's data directory.
 */
package mysf.ztbr.tongz.sanitation.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import mysf.ztbr.tongz.sanitation.AppTestBase;
import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.LoginActivity;
import mysf.ztbr.tongz.sanitation.activity.MainActivity;
import mysf.ztbr.tongz.sanitation.activity.ScanCodeActivity;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: the waste-bin screen after a login, its pickers, its refusals, the device record and the scan. */
public class WasteBinJobTest extends AppTestBase {

    /**
     * The null target makes the base class's field helper read the static field. The cache must be
     * cleared before anything in the test asks FileProvider for a Uri.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps the roots of an earlier test's data dir in a static cache.
        ((Map<?, ?>) field(FileProvider.class, null, "sCache")).clear();
    }

    @Test
    public void registersAWeighedBinAndShowsTheScannedCode() throws Exception {
        // The login comes first, so the screen built below starts after the login state exists.
        ActivityController<LoginActivity> login = typeLogin("admin", "123456");
        mainMenuStarted(login.get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner district = main.findViewById(R.id.spinner_xingzheng);
        Spinner street = main.findViewById(R.id.spinner_jiedao);
        Spinner community = main.findViewById(R.id.spinner_shequ);
        Spinner estate = main.findViewById(R.id.spinner_xiaoqu);
        Spinner type = main.findViewById(R.id.spinner_laji_type);
        // waitFor polls until both spinners hold their expected sizes, and settle lets pending
        // work finish before any item is read.
        waitFor(() -> street.getCount() == 3 && type.getCount() == 4);
        settle();
        assertEquals("青河区", district.getItemAtPosition(1).toString());
        assertEquals("东湖街道", street.getItemAtPosition(1).toString());

        // The count is taken before the refusals so the check further down can show that they sent
        // nothing.
        int before = server.devices().size();
        // No spinner has been chosen yet, so the submit stops at the district check.
        main.findViewById(R.id.btn_info_commit).performClick();
        assertEquals("请选择行政区", ShadowToast.getTextOfLatestToast());

        district.setSelection(1);
        street.setSelection(1);
        // Each list is loaded only after the one above it has been chosen, so each wait must
        // follow the previous selection.
        waitFor(() -> community.getCount() == 3);
        settle();
        assertEquals("东湖一社区", community.getItemAtPosition(1).toString());
        community.setSelection(1);
        waitFor(() -> estate.getCount() == 2);
        settle();
        assertEquals("阳光花园", estate.getItemAtPosition(1).toString());
        estate.setSelection(1);
        type.setSelection(2);
        // The main looper is idled so the selection callbacks run before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_info_commit).performClick();
        assertEquals("请输入重量", ShadowToast.getTextOfLatestToast());
        // The reset makes the next check see a toast raised by this click, not the one just read.
        ShadowToast.reset();
        ((EditText) main.findViewById(R.id.edit_weight_main)).setText(".");
        main.findViewById(R.id.btn_info_commit).performClick();
        settle();
        assertEquals("请输入重量", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.devices().size());

        ((EditText) main.findViewById(R.id.edit_weight_main)).setText("12.5");
        main.findViewById(R.id.btn_info_commit).performClick();
        // The new record is the last one in the server's list.
        waitFor(() -> server.devices().size() == before + 1);
        List<JsonObject> devices = server.devices();
        JsonObject device = devices.get(devices.size() - 1);
        assertTrue(device.get("organization").getAsString().endsWith("v1/org/organization/1/"));
        // The type 2 sent matches setSelection(2) on the type spinner, and the tare weight 12.5 is
        // the typed text.
        assertEquals("33010101", device.get("coding").getAsString());
        assertEquals(2, device.get("rubbish_type").getAsInt());
        assertEquals(12.5, device.get("tare_weight").getAsDouble(), 0.001);

        // A picture with no code in it: the scan comes back cancelled and nothing is shown.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A fake camera activity answering ACTION_IMAGE_CAPTURE in the default category lets the
        // scan screen find an app for its photo.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        // A new matrix has every bit clear, so the picture is all white and holds no code.
        scan(main, new BitMatrix(300, 300));
        assertEquals("未识别到二维码或条码", ShadowToast.getTextOfLatestToast());

        scan(main, new QRCodeWriter().encode("BIN-0042", BarcodeFormat.QR_CODE, 300, 300));
        assertEquals("扫码结果 : BIN-0042", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // The login expires: the submit's failure is shown, a reload's progress closes, and a
        // screen whose districts failed to load asks for one.
        server.dropTokens();
        // After dropTokens the server refuses the token, so the submit shows the 401 text.
        main.findViewById(R.id.btn_info_commit).performClick();
        settle();
        assertEquals("提交响应失败：状态码401-身份认证信息未提供或已失效", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tv_rfid_info).performLongClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MainActivity expired = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        expired.findViewById(R.id.btn_info_commit).performClick();
        assertEquals("请选择行政区", ShadowToast.getTextOfLatestToast());
    }

    /** Presses the scan button and answers the camera with this picture; MainActivity gets the scan's result. */
    private static void scan(MainActivity main, BitMatrix picture) throws Exception {
        // The click must start the scan screen for a result with SCAN_CODE_REQUEST, or the result
        // handed back at the end would not be matched.
        main.findViewById(R.id.imgBtn_scan_code).performClick();
        ShadowActivity.IntentForResult toScan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ConstantData.SCAN_CODE_REQUEST, toScan.requestCode);
        // The scan screen is built from the very intent MainActivity started, and it then starts
        // the camera for its own result.
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, toScan.intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        // Only the last path segment of the output Uri is used, as the file name inside the scan
        // screen's cache dir.
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Each set bit becomes a black pixel and each clear bit a white one, on a grey image the
        // size of the matrix, here 300 by 300.
        BufferedImage image = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                image.setRGB(x, y, picture.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        ImageIO.write(image, "jpg", new File(scan.getCacheDir(), photo.getLastPathSegment()));
        // The camera's answer is RESULT_OK with no data, since the picture is already in the file.
        // The scan screen must then finish.
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(scan.isFinishing());
        // The scan screen's result code and intent go back to MainActivity under the original
        // request, which raises the toast checked by the caller.
        shadowOf(main).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }
}
