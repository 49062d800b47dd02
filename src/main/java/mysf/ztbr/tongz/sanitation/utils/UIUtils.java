/*
 * Static UI and number helpers shared across the app. One loading dialog lives in mProgressDialog:
 * showProgressDialog dismisses any current one and builds a new one on the given context, and
 * dismissProgressDialog closes it and clears the field. showMessage reuses one toast in mToast,
 * while showMessageConst builds a new toast on each call. showMessage, the dp and px conversions
 * and IMM all read APApplication.mContext. Money is kept as an int in hundredths; showMoney and
 * getMoneyString2Int convert it to and from two-decimal text.
 */
package mysf.ztbr.tongz.sanitation.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.APApplication;

public class UIUtils {

    private static ProgressDialog mProgressDialog;
    /**
     * Reused by showMessage, so each call updates this one toast object rather than creating
     * another.
     */
    private static Toast mToast;

    /**
     * This is resolved once, when the class loads. APApplication.mContext must be set before any
     * member of this class is first used.
     */
    public static InputMethodManager IMM = (InputMethodManager) APApplication.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

    private static void createProgressDialog(Context context) {
        mProgressDialog = new ProgressDialog(context);
    }

    public static void showProgressDialog(Context context) {
        if (context == null) return;
        showProgressDialog(context, null);
    }

    /**
     * dismissProgressDialog runs first and clears the field, so each call builds a fresh dialog
     * bound to this context; non-empty text replaces the layout's default in tv_content.
     */
    public static void showProgressDialog(Context context, String text) {
        if (context == null) return;
        dismissProgressDialog();
        if (mProgressDialog == null) createProgressDialog(context);
        if (mProgressDialog.isShowing()) return;
        mProgressDialog.show();
        // Not cancelable, so a back press or outside tap leaves it up and only
        // dismissProgressDialog closes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.getWindow().setBackgroundDrawableResource(R.color.mytransparent);

        View view = View.inflate(context, R.layout.view_loadingdialog, null);
        if (view == null) return;

        // Pivots at half the image's own width and height, so it spins about its centre.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // One full turn every 1.2 seconds, repeated without end; the linear interpolator set below
        // keeps the speed constant.
        anim.setDuration(1200L);
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);

        ImageView img_loading = view.findViewById(R.id.img_loading);
        img_loading.setAnimation(anim);
        anim.setInterpolator(new LinearInterpolator());
        img_loading.startAnimation(anim);
        if (!TextUtils.isEmpty(text)) {
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_content.setText(text);
        }

        mProgressDialog.setContentView(view);
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog == null) return;
        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    public static void showMessageConst(Context context, String message) {
        if (context == null) return;
        Toast toast = new Toast(context);
        TextView view = new TextView(context);
        view.setPadding(20,10,20,10);
        // Concatenating with an empty string turns a null message into the text null instead of
        // throwing.
        view.setText(String.valueOf(""+message));

        view.setTextSize(20);
        view.setTextColor(Color.BLACK);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);        //toast显示的位置
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * dip转变成px
     *
     * @param dipValue
     * @return
     */
    public static int dip2px(float dipValue) {
        float density = APApplication.mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for non-negative input: 3 dp at density
        // 1.5 gives 4.5 + 0.5, so 5 px.
        return (int) (dipValue * density + 0.5F);
    }

    /**
     * px转变成dip
     *
     * @param pxValue
     * @return
     */
    public static int px2dip(float pxValue) {
        float density = APApplication.mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5F);
    }

    public static StateListDrawable setSelector(Context context, int normalResId, int pressedResId) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable normal = normalResId == -1 ? null : context.getResources().getDrawable(normalResId);
        Drawable pressed = pressedResId == -1 ? null : context.getResources().getDrawable(pressedResId);
        // The first matching state set wins, so pressed-and-enabled must come before enabled-only,
        // and the empty set comes last to catch all other states, such as disabled.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }


    public static void showSoftKeyboard(EditText mv) {
        mv.setFocusable(true);
        mv.setFocusableInTouchMode(true);
        mv.requestFocus();
        // Focus moves to the field first; this call toggles the keyboard rather than forcing it
        // open.
        IMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static View getViewById(Context mContext, int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    public static View getViewById(Context mContext, int layoutId, ViewGroup root, boolean isParent) {
        // When isParent is true and root is not null, the view is attached to root and root is
        // returned instead of the inflated view.
        return LayoutInflater.from(mContext).inflate(layoutId, root, isParent);
    }

    public static void showMessage(String value, int time) {
        if (TextUtils.isEmpty(value)) return;
        int duration = Toast.LENGTH_SHORT;
        // Any time value other than the two Toast constants falls back to the short duration.
        if (time == Toast.LENGTH_SHORT) duration = Toast.LENGTH_SHORT;
        else if (time == Toast.LENGTH_LONG) duration = Toast.LENGTH_LONG;
        if (mToast == null) mToast = Toast.makeText(APApplication.mContext, value, duration);
        else {
            mToast.setText(value);
            mToast.setDuration(duration);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static String showMoney(int value) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The int is read as hundredths: 1234 gives 12.34 and 5 gives 0.05.
        return df.format(value * 1.0 / 100);
    }

    public static int getMoneyString2Int(String str) {
        // This is the reverse of showMoney, rounded to the nearest hundredth.
        // Non-numeric text throws NumberFormatException.
        return (int) Math.round(Double.parseDouble(str) * 100);
    }

    public static int Double2Int(double value) {
        // Rounds to hundredths, then long division drops them: 2.999 becomes 300, then 3, and 7.25
        // becomes 725, then 7.
        return (int) (Math.round(value * 100) / 100);
    }

    public static String frontCompWithZore(int sourDate, int formatLength) {
        if (sourDate == 0 || formatLength == 0) {
            return "";
        }
        // Pads with leading zeros to formatLength: 7 at width 3 gives 007, while 1234 at width 2
        // stays 1234.
        return String.format("%0" + formatLength + "d", sourDate);
    }

    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // JPEG at quality 50; NO_WRAP keeps the Base64 text on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static double divide(int v1, int v2) {
        // Double division, so a v2 of 0 yields Infinity or NaN instead of an exception.
        return v1 * 1.0 / v2;
    }

    public static double multiply(int v1, int v2) {
        // Converting to double before the second multiply keeps large products from overflowing
        // int.
        return v1 * 1.0 * v2;
    }
}
