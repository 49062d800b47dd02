package mysf.ztbr.tongz.sanitation.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import mysf.ztbr.tongz.sanitation.AppTestBase;
import mysf.ztbr.tongz.sanitation.activity.LoginActivity;
import mysf.ztbr.tongz.sanitation.activity.MainMenuActivity;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LoginJobTest extends AppTestBase {

    @Test
    public void goodLoginFillsConstantDataAndOpensMainMenu() {
        ActivityController<LoginActivity> login = typeLogin("admin", "123456");
        waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", ConstantData.USER_NAME_LOGIN);
        assertEquals("3301", ConstantData.CODING_LOGIN);
    }
}
