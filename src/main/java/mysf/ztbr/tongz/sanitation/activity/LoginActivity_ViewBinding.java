/*
 * Connects LoginActivity's @BindView fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches from the window's decor view. Each lookup requires a view
 * of the stated type and fails with an error that names the field if it is absent or of another
 * type. unbind nulls all nine fields and may be called only once.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mysf.ztbr.tongz.sanitation.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it a marker that the bindings were already cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The description string is used only in the error raised when the id is missing or the view
    // has the wrong type.
    target.evUsername = Utils.findRequiredViewAsType(source, R.id.ev_username, "field 'evUsername'", AutoCompleteTextView.class);
    target.evPassword = Utils.findRequiredViewAsType(source, R.id.ev_password, "field 'evPassword'", EditText.class);
    target.banbenhao = Utils.findRequiredViewAsType(source, R.id.banbenhao, "field 'banbenhao'", TextView.class);
    target.loginTvSktno = Utils.findRequiredViewAsType(source, R.id.login_tv_sktno, "field 'loginTvSktno'", TextView.class);
    target.loginTvIp = Utils.findRequiredViewAsType(source, R.id.login_tv_ip, "field 'loginTvIp'", TextView.class);
    target.ibSetting = Utils.findRequiredViewAsType(source, R.id.ib_setting, "field 'ibSetting'", ImageButton.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_queding_loginactivity, "field 'll_login'", LinearLayout.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login_loginactivity, "field 'btn_login'", Button.class);
    target.checkBox_remember_pw = Utils.findRequiredViewAsType(source, R.id.checkBox_remember_pw, "field 'checkBox_remember_pw'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evUsername = null;
    target.evPassword = null;
    target.banbenhao = null;
    target.loginTvSktno = null;
    target.loginTvIp = null;
    target.ibSetting = null;
    target.ll_login = null;
    target.btn_login = null;
    target.checkBox_remember_pw = null;
  }
}
