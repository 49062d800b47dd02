package mysf.ztbr.tongz.sanitation.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Small helpers shared by the screens and models: empty checks, text of fields, reading the
 * server's JSON replies, sizes, version, address, toasts and the soft keyboard.
 */
public class DeviceUtils {

    /**
     * One Gson for every reply mapped in the models.
     */
    public static final Gson GSON = new Gson();

    /**
     * Null, "" and text of blanks only count as empty, as in PbUtil.isNullOrEmpty.
     */
    public static boolean isEmpty(String str) {
        return PbUtil.isNullOrEmpty(str);
    }

    /**
     * Same test as isEmpty.
     */
    public static boolean checkIsEmpty(String str) {
        return isEmpty(str);
    }

    /**
     * The trimmed text of the field, or "" for a null field.
     */
    public static String getContent(TextView tv) {
        return PbUtil.getContent(tv);
    }

    /**
     * The value under key as an int. A null element, a missing key, JSON null or a value that is
     * not a number gives -1, so a missing "code" never reads as success (0).
     */
    public static int joAsInt(JsonElement je, String key) {
        int result = -1;
        if (je == null || !je.isJsonObject()) {
            return result;
        }
        JsonObject jo = je.getAsJsonObject();
        if (!jo.has(key) || jo.get(key).isJsonNull()) {
            return result;
        }
        try {
            result = jo.get(key).getAsInt();
        } catch (Exception e) {
            result = -1;
        }
        return result;
    }

    /**
     * The value under key as text, "" when it is missing or can't be read (OkHttpUtils.joAsString).
     */
    public static String joAsString(JsonElement je, String key) {
        return OkHttpUtils.joAsString(je, key);
    }

    /**
     * dp to px with the context's density, rounded to nearest.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * versionName of this package, "" if the package manager can't tell.
     */
    public static String getCurrentVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback (Wi-Fi or mobile), or ""
     * when there is none.
     */
    public static String getIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LOG.e("getIp", e.toString());
        }
        return "";
    }

    public static void showMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the keyboard for a view that already has the focus.
     */
    public static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
