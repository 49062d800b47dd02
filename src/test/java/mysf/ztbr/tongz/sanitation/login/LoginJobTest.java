/*
 * Covers the login screen and what follows it under Robolectric. This includes the update offer
 * shown at start and its install or refusal, remembered credentials, and the five-tab main menu
 * with its NEW badge. It also checks that empty or wrong input is refused, that the app returns to
 * login once tokens expire, and that OkHttpUtils reaches its failure callback on broken replies.
 * Each test builds activities itself and follows started intents by hand, using the base class's
 * waitFor to wait for background replies. Before and after hooks set and clear a system property
 * for real spinner selection, and grant the permissions the screens request.
 */
package mysf.ztbr.tongz.sanitation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Map;

import mysf.ztbr.tongz.sanitation.AppTestBase;
import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.LoginActivity;
import mysf.ztbr.tongz.sanitation.activity.MainMenuActivity;
import mysf.ztbr.tongz.sanitation.activity.TodayWorkDetailActivity;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.fragment.CheckFragment2;
import mysf.ztbr.tongz.sanitation.fragment.FirstFragment;
import mysf.ztbr.tongz.sanitation.fragment.MapFragment;
import mysf.ztbr.tongz.sanitation.fragment.NoticeFragment;
import mysf.ztbr.tongz.sanitation.fragment.PersonalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Relies on the base class for the test server, typeLogin, mainMenuStarted, waitFor and the
 * reflective field helper.
 */
public class LoginJobTest extends AppTestBase {

    /** As on a device: spinners select as the platform does, the permissions are granted. */
    @Before
    public void deviceLike() {
        // The property is set before any activity is built, so every spinner made in a test
        // selects as the platform does.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The permissions are granted on the application before setup, so the activities'
        // permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WAKE_LOCK);
    }

    @After
    public void fakeSpinners() {
        // The property is cleared after each test so other test classes in the same JVM get the
        // default spinner behaviour again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Start: update offered and installed; remembered login opens the menu; tabs and badge. */
    @Test
    public void startUpdateLoginAndMainMenu() throws Exception {
        // Storage is reported as mounted so the download can be written. The static FileProvider
        // cache is cleared so the install Uri is built from this test's files dir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((Map<?, ?>) field(FileProvider.class, null, "sCache")).clear();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The offer's message is the version name followed by the notes, each line ending in a
        // newline.
        AlertDialog update = waitForUpdateDialog();
        assertEquals("新版本：V1.2.3.20240601\n修复已知问题\n优化案件上传\n",
                shadowOf(update).getMessage().toString());
        // Accepting the offer downloads the package and then starts the installer, which is
        // checked below by action, MIME type and the Uri's ending.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/ZTDownload/sanitation-v123.apk"));
        // The download must be complete on disk: 22 bytes under ZTDownload in the files dir.
        assertEquals(22, new File(login.getFilesDir(), "ZTDownload/sanitation-v123.apk").length());
        // By the time the installer starts, the latest alert dialog shown is closed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        ((EditText) login.findViewById(R.id.ev_username)).setText("admin");
        ((EditText) login.findViewById(R.id.ev_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkBox_remember_pw)).setChecked(true);
        // The remember box is checked before the click, so the login screen built at the end can
        // show the same credentials.
        login.findViewById(R.id.btn_login_loginactivity).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        // A successful login fills ConstantData's static fields: the name, user id 13, coding 3301
        // and four department entries.
        assertEquals("admin", ConstantData.USER_NAME_LOGIN);
        assertEquals(13, ConstantData.USER_ID_LOGIN);
        assertEquals("3301", ConstantData.CODING_LOGIN);
        assertEquals(4, ConstantData.DEPARTMENT_DATA_LIST.size());

        // The menu is built from the intent the login started, as the platform would build it.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        ViewPager pager = menu.findViewById(R.id.vp_content);
        ViewGroup bar = menu.findViewById(R.id.bottom_bat_menu);
        Class<?>[] tabs = {FirstFragment.class, MapFragment.class, CheckFragment2.class, NoticeFragment.class,
                PersonalFragment.class};
        // Only the map and personal tabs are checked by a visible title. A null entry skips the
        // text check for that tab.
        String[] titles = {null, "地图", null, null, "我的"};
        assertEquals(5, pager.getAdapter().getCount());
        // Before the third tab is opened, its item shows NEW.
        assertTrue(shows(bar.getChildAt(2), "NEW"));
        // The order 1, 3, 4, 0, 2 leaves tab 2 for last. tab != 2 is therefore true for the first
        // four clicks, while the badge must still show, and false for the last, after which it is
        // hidden.
        for (int tab : new int[]{1, 3, 4, 0, 2}) {
            bar.getChildAt(tab).performClick();
            assertEquals(tab, pager.getCurrentItem());
            // This checks the class of the adapter's item at that position, which must match the
            // tab clicked.
            assertTrue(tabs[tab].isInstance(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab)));
            if (titles[tab] != null) {
                assertTrue(shows(page(menu, tabs[tab]), titles[tab]));
            }
            assertEquals(tab != 2, shows(bar.getChildAt(2), "NEW"));
        }

        // A fresh login screen fills both fields with the credentials remembered above.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("admin", ((EditText) again.findViewById(R.id.ev_username)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.ev_password)).getText().toString());
    }

    /** "Not now" closes the offer; with nothing newer on the server the check only toasts. */
    @Test
    public void updateDeclinedOrNoneNewer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog update = waitForUpdateDialog();
        // The negative button closes the offer and starts no activity.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(update.isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());

        // With the server's latest code set to 122, the check finds nothing newer and only toasts.
        // The finally restores 123 so later tests see the offer again.
        server.setLatestVersionCode(122);
        try {
            ShadowToast.reset();
            // Setup alone is enough, because the version check runs as the screen starts.
            Robolectric.buildActivity(LoginActivity.class).setup();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("没有新版本程序", ShadowToast.getTextOfLatestToast());
        } finally {
            server.setLatestVersionCode(123);
        }
    }

    /** Empty user or password is refused without a request; a wrong password shows the failure. */
    @Test
    public void loginRefusals() {
        // An empty user name is refused before the password is looked at. Each call builds a new
        // login screen.
        ActivityController<LoginActivity> login = typeLogin("", "123456");
        assertEquals("用户不能为空", ShadowToast.getTextOfLatestToast());
        login = typeLogin("admin", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        login = typeLogin("admin", "wrong");
        // The wrong password's reply is the third toast. Its text is read from the toast's own
        // view, a TextView.
        waitFor(() -> ShadowToast.shownToastCount() > 2);
        assertEquals("登录失败，请检查用户名和密码",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The failed login starts no menu.
        assertNull(shadowOf(login.get()).peekNextStartedActivity());
        // The two refusals sent nothing: their replies would have toasted before this one.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    /** The login expires: the home tab's request and then today's work answer 401: back to login. */
    @Test
    public void expiredLoginGoesBackToLogin() {
        ActivityController<LoginActivity> login = typeLogin("admin", "123456");
        waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        // The tokens are dropped after the login succeeds but before the menu is built, so the
        // menu's first request gets a 401.
        server.dropTokens();
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        waitFor(() -> "状态码401-身份认证信息未提供或已失效".equals(ShadowToast.getTextOfLatestToast()));

        ((ViewGroup) menu.findViewById(R.id.bottom_bar_first)).getChildAt(3).performClick();
        // The fourth item of the home bar starts today's work.
        Intent today = shadowOf(menu).getNextStartedActivity();
        assertEquals(TodayWorkDetailActivity.class.getName(), today.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(TodayWorkDetailActivity.class, today).setup().get();
        // Its own 401 starts LoginActivity and leaves both this screen and the menu finishing.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing() && menu.isFinishing());
    }

    /** A reply with an empty body, or one cut off while it is read, reaches the failure callback. */
    @Test
    public void brokenRepliesReachTheFailureCallback() throws Exception {
        // Port 0 lets the system choose a free port, which is read back later from getAddress.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/empty", ex -> {
            // A length of -1 sends the headers with no body at all.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        broken.createContext("/cut", ex -> {
            // The reply announces 100 bytes but writes one brace and closes, so reading the body
            // fails partway through.
            ex.sendResponseHeaders(200, 100);
            ex.getResponseBody().write('{');
            ex.close();
        });
        broken.start();
        try {
            for (String path : new String[]{"/empty", "/cut"}) {
                // A one-slot array lets the anonymous callback store the message where waitFor's
                // lambda can read it.
                String[] failure = new String[1];
                OkHttpUtils.get("http://127.0.0.1:" + broken.getAddress().getPort() + path,
                        new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onFailure(String e) {
                                failure[0] = e;
                            }

                            @Override
                            public void onSuccess(JsonObject response) {
                            }
                        });
                // Each path must reach onFailure before the next one is tried. onSuccess records
                // nothing, so success would never end this wait.
                waitFor(() -> failure[0] != null);
            }
        } finally {
            // stop(0) shuts the server without waiting for open exchanges, and it runs even when a
            // wait fails.
            broken.stop(0);
        }
    }

    private static View page(MainMenuActivity menu, Class<?> fragmentClass) {
        // The looper is idled first so pending fragment transactions finish. Null means no
        // fragment of that class is attached.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // This is a depth-first search. A view that is not visible ends its branch, so text under
        // a hidden parent never counts.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static AlertDialog waitForUpdateDialog() {
        // ProgressDialog extends AlertDialog, so it is excluded here. Otherwise a progress dialog
        // shown later could be taken for the update offer.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
