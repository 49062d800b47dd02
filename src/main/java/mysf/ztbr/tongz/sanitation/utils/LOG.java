package mysf.ztbr.tongz.sanitation.utils;

import android.util.Log;

/**
 * Error-level logcat lines. The one-argument form uses this class's own tag.
 */
public class LOG {
    private static final String TAG = "LOG";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
