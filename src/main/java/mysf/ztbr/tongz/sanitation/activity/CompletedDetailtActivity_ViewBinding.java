/*
 * Butter Knife binding for CompletedDetailtActivity: the constructor looks up each view by id in a
 * source view and stores it in the activity's matching field, and unbind sets all those fields
 * back to null. The two banners are not covered here; initView finds them itself.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mysf.ztbr.tongz.sanitation.R;

/**
 * Holds the activity only between binding and unbind, and uses that reference to detect a second
 * unbind.
 */
public class CompletedDetailtActivity_ViewBinding implements Unbinder {
  private CompletedDetailtActivity target;

  @UiThread
  public CompletedDetailtActivity_ViewBinding(CompletedDetailtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedDetailtActivity_ViewBinding(CompletedDetailtActivity target, View source) {
    this.target = target;

    target.img_common_title_back = Utils.findRequiredViewAsType(source, R.id.img_common_title_back, "field 'img_common_title_back'", ImageView.class);
    target.tv_common_title_content = Utils.findRequiredViewAsType(source, R.id.tv_common_title_content, "field 'tv_common_title_content'", TextView.class);
    target.img_play_completed_detail_1 = Utils.findRequiredViewAsType(source, R.id.img_play_completed_detail_1, "field 'img_play_completed_detail_1'", ImageView.class);
    target.img_play_completed_detail_2 = Utils.findRequiredViewAsType(source, R.id.img_play_completed_detail_2, "field 'img_play_completed_detail_2'", ImageView.class);
    target.recycler_wait_check_detail3 = Utils.findRequiredViewAsType(source, R.id.recycler_wait_check_detail3, "field 'recycler_wait_check_detail3'", RecyclerView.class);
    target.recycler_wait_check_detail4 = Utils.findRequiredViewAsType(source, R.id.recycler_wait_check_detail4, "field 'recycler_wait_check_detail4'", RecyclerView.class);
    target.tv_picture3 = Utils.findRequiredViewAsType(source, R.id.tv_picture3, "field 'tv_picture3'", TextView.class);
    target.tv_picture4 = Utils.findRequiredViewAsType(source, R.id.tv_picture4, "field 'tv_picture4'", TextView.class);
    target.tv_completed_detail_upload_person = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_upload_person, "field 'tv_completed_detail_upload_person'", TextView.class);
    target.tv_completed_detail_department_type = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_department_type, "field 'tv_completed_detail_department_type'", TextView.class);
    target.tv_completed_detail_addr = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_addr, "field 'tv_completed_detail_addr'", TextView.class);
    // The money label is looked up by the id tv_com_detail_money even though the field is named
    // tv_completed_detail_money.
    target.tv_completed_detail_money = Utils.findRequiredViewAsType(source, R.id.tv_com_detail_money, "field 'tv_completed_detail_money'", TextView.class);
    target.tv_completed_detail_regulations = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_regulations, "field 'tv_completed_detail_regulations'", TextView.class);
    target.tv_completed_detail_chufa_yiju = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_chufa_yiju, "field 'tv_completed_detail_chufa_yiju'", TextView.class);
    target.tv_completed_detail_chufa_type = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_chufa_type, "field 'tv_completed_detail_chufa_type'", TextView.class);
    target.tv_completed_detail_upload_time = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_upload_time, "field 'tv_completed_detail_upload_time'", TextView.class);
    target.tv_completed_detail_check_time = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_check_time, "field 'tv_completed_detail_check_time'", TextView.class);
    target.tv_completed_detail_content1 = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_content1, "field 'tv_completed_detail_content1'", TextView.class);
    target.tv_tuihui_content = Utils.findRequiredViewAsType(source, R.id.tv_tuihui_content, "field 'tv_tuihui_content'", TextView.class);
    target.tv_completed_detail_content2 = Utils.findRequiredViewAsType(source, R.id.tv_completed_detail_content2, "field 'tv_completed_detail_content2'", TextView.class);
    // The WebViews must be bound here before initWebiew reads their settings and adds the
    // JavaScript interface.
    target.webView_wait_check3 = Utils.findRequiredViewAsType(source, R.id.webView_wait_check3, "field 'webView_wait_check3'", WebView.class);
    target.webView_wait_check4 = Utils.findRequiredViewAsType(source, R.id.webView_wait_check4, "field 'webView_wait_check4'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedDetailtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field that the constructor assigned is set back to null, so the activity stops
    // referencing the views after unbinding.
    target.img_common_title_back = null;
    target.tv_common_title_content = null;
    target.img_play_completed_detail_1 = null;
    target.img_play_completed_detail_2 = null;
    target.recycler_wait_check_detail3 = null;
    target.recycler_wait_check_detail4 = null;
    target.tv_picture3 = null;
    target.tv_picture4 = null;
    target.tv_completed_detail_upload_person = null;
    target.tv_completed_detail_department_type = null;
    target.tv_completed_detail_addr = null;
    target.tv_completed_detail_money = null;
    target.tv_completed_detail_regulations = null;
    target.tv_completed_detail_chufa_yiju = null;
    target.tv_completed_detail_chufa_type = null;
    target.tv_completed_detail_upload_time = null;
    target.tv_completed_detail_check_time = null;
    target.tv_completed_detail_content1 = null;
    target.tv_tuihui_content = null;
    target.tv_completed_detail_content2 = null;
    target.webView_wait_check3 = null;
    target.webView_wait_check4 = null;
  }
}
