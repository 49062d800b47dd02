package mysf.ztbr.tongz.sanitation;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mysf.ztbr.tongz.sanitation.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: the launcher activity against the stand-in server, printing the texts
 * that its screen and its dialog show. Not a test: run it by name (-Dtest=AppStart).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The update check answers with its dialog or its toast.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > 1 || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("=== " + login.getClass().getSimpleName() + " on " + server.getPort());
        print(login.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog.isShowing()) {
            System.out.println("=== dialog");
            print(dialog.getWindow().getDecorView());
        }
        System.out.println("=== toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
