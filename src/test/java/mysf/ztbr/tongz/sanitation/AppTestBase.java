package mysf.ztbr.tongz.sanitation;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralvavo.http.OkHttpUtils;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;

import mysf.ztbr.tongz.sanitation.activity.LoginActivity;
import mysf.ztbr.tongz.sanitation.activity.MainMenuActivity;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.data.RetrofitService;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Retrofit;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, started once per run on a free
 * port of this machine before the app's Urls class reads the sanitation.base_ip setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final StubServer server = new StubServer();

    static {
        try {
            server.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("sanitation.base_ip", "127.0.0.1:" + server.getPort());
        // Retrofit delivers its callbacks on the main thread only on Dalvik, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        // Nothing leaves this machine: the home tab's banner pictures name outside addresses, so
        // any host but 127.0.0.1 goes to a local port where nothing listens.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** Runs the main looper until the condition holds: replies arrive on OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the user and password into the login screen and presses the login button. */
    protected static ActivityController<LoginActivity> typeLogin(String user, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.ev_username)).setText(user);
        ((EditText) activity.findViewById(R.id.ev_password)).setText(password);
        ((Button) activity.findViewById(R.id.btn_login_loginactivity)).performClick();
        return login;
    }

    /** Logs in as the seed's inspector and opens the main menu the login starts. */
    protected static MainMenuActivity loginToMainMenu() {
        ActivityController<LoginActivity> login = typeLogin("admin", "123456");
        return Robolectric.buildActivity(MainMenuActivity.class, mainMenuStarted(login.get())).setup().get();
    }

    /**
     * Waits for the login to start the main menu and gives its intent. Screens the login screen
     * starts before (the permission request) are passed over.
     */
    protected static Intent mainMenuStarted(LoginActivity login) {
        ComponentName menu = new ComponentName(login, MainMenuActivity.class);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                && menu.equals(next[0].getComponent()));
        return next[0];
    }

    /** Runs the main looper until neither of the app's HTTP clients has a request in flight. */
    protected static void settle() throws Exception {
        Object utils = field(OkHttpUtils.class, null, "mInstance");
        Dispatcher calls = ((OkHttpClient) field(OkHttpUtils.class, utils, "mOkHttpClient")).getDispatcher();
        okhttp3.Dispatcher retrofitCalls = ((okhttp3.OkHttpClient) ((Retrofit) field(RetrofitService.class, null,
                "retrofit")).callFactory()).dispatcher();
        waitFor(() -> calls.getRunningCallCount() == 0 && retrofitCalls.runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Presses the keys on the view, which has the focus as a device's first arrow key gives it. */
    protected static void press(View view, int... keys) {
        view.requestFocus();
        for (int key : keys) {
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    protected static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    protected static boolean loggedIn() {
        return !ConstantData.TOKEN_LOGIN.isEmpty();
    }
}
