/*
 * Binds each of the 23 view fields of WaitCheckDetailActivity to the view with the matching id and
 * nulls them all again on unbind. The constructor taking only the activity searches its window
 * decor view; the two-argument form can search any root view. Each lookup fails with an exception
 * if the id is absent or the view has another type, and the quoted field name goes into that
 * message. The constructor and unbind touch the same fields, so a field added to one must be added
 * to the other.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhaoss.weixinrecorded.view.MyVideoView;

import mysf.ztbr.tongz.sanitation.R;

public class WaitCheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private WaitCheckDetailActivity target;

  @UiThread
  public WaitCheckDetailActivity_ViewBinding(WaitCheckDetailActivity target) {
    // Works only once the activity's content has been set, since the views are looked up under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitCheckDetailActivity_ViewBinding(WaitCheckDetailActivity target, View source) {
    // Stored first so unbind can reach the activity later.
    this.target = target;

    // Fields are assigned directly, so none of them may be private in WaitCheckDetailActivity; a
    // lookup that throws stops the constructor, leaving fields above it set and those below it
    // null.
    target.btn_take_photo_wait_check = Utils.findRequiredViewAsType(source, R.id.btn_take_photo_wait_check, "field 'btn_take_photo_wait_check'", Button.class);
    target.ll_wait_check_video_payler = Utils.findRequiredViewAsType(source, R.id.ll_wait_check_video_payler, "field 'll_wait_check_video_payler'", LinearLayout.class);
    target.ll_take_photo_wait_check_detail = Utils.findRequiredViewAsType(source, R.id.ll_take_photo_wait_check_detail, "field 'll_take_photo_wait_check_detail'", LinearLayout.class);
    // MyVideoView comes from the recorder library, so the layout must declare this id with that
    // view class or the type check fails.
    target.my_video_wait_check = Utils.findRequiredViewAsType(source, R.id.my_video_wait_check, "field 'my_video_wait_check'", MyVideoView.class);
    // Three RecyclerViews are bound here; their adapters and layout managers are left to the
    // activity.
    target.complaint_recycler_wait_check = Utils.findRequiredViewAsType(source, R.id.complaint_recycler_wait_check, "field 'complaint_recycler_wait_check'", RecyclerView.class);
    target.recycler_wait_check_detail1 = Utils.findRequiredViewAsType(source, R.id.recycler_wait_check_detail1, "field 'recycler_wait_check_detail1'", RecyclerView.class);
    target.recycler_wait_check_detail2 = Utils.findRequiredViewAsType(source, R.id.recycler_wait_check_detail2, "field 'recycler_wait_check_detail2'", RecyclerView.class);
    target.tv_picture1 = Utils.findRequiredViewAsType(source, R.id.tv_picture1, "field 'tv_picture1'", TextView.class);
    target.tv_picture2 = Utils.findRequiredViewAsType(source, R.id.tv_picture2, "field 'tv_picture2'", TextView.class);
    // The view with this id must be an EditText; a plain TextView under the same id fails the type
    // check.
    target.editText_wait_check_detail_desc_content = Utils.findRequiredViewAsType(source, R.id.editText_wait_check_detail_desc_content, "field 'editText_wait_check_detail_desc_content'", EditText.class);
    target.tv_wait_check_detail_upload_person = Utils.findRequiredViewAsType(source, R.id.tv_wait_check_detail_upload_person, "field 'tv_wait_check_detail_upload_person'", TextView.class);
    target.tv_wait_check_detail_addr = Utils.findRequiredViewAsType(source, R.id.tv_wait_check_detail_addr, "field 'tv_wait_check_detail_addr'", TextView.class);
    target.tv_wait_check_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_wait_check_detail_time, "field 'tv_wait_check_detail_time'", TextView.class);
    target.tv_wait_check_department_type = Utils.findRequiredViewAsType(source, R.id.tv_wait_check_department_type, "field 'tv_wait_check_department_type'", TextView.class);
    target.tv_wait_check_detail_desc_xianchang = Utils.findRequiredViewAsType(source, R.id.tv_wait_check_detail_desc_xianchang, "field 'tv_wait_check_detail_desc_xianchang'", TextView.class);
    target.tv_wait_check_detail_desc_zhgai = Utils.findRequiredViewAsType(source, R.id.tv_wait_check_detail_desc_zhgai, "field 'tv_wait_check_detail_desc_zhgai'", TextView.class);
    target.tv_wait_check_detail_time_zhgai = Utils.findRequiredViewAsType(source, R.id.tv_wait_check_detail_time_zhgai, "field 'tv_wait_check_detail_time_zhgai'", TextView.class);
    target.tv_wait_check_detail_desc_return = Utils.findRequiredViewAsType(source, R.id.tv_wait_check_detail_desc_return, "field 'tv_wait_check_detail_desc_return'", TextView.class);
    // Both buttons are only bound here; no click listeners are set in this class.
    target.btn_wait_check_finish = Utils.findRequiredViewAsType(source, R.id.btn_wait_check_finish, "field 'btn_wait_check_finish'", Button.class);
    target.btn_wait_check_return = Utils.findRequiredViewAsType(source, R.id.btn_wait_check_return, "field 'btn_wait_check_return'", Button.class);
    target.edit_wait_check_upload_person = Utils.findRequiredViewAsType(source, R.id.edit_wait_check_upload_person, "field 'edit_wait_check_upload_person'", EditText.class);
    // The WebViews are bound like any other view; loading content into them is left to the
    // activity.
    target.webView_wait_check1 = Utils.findRequiredViewAsType(source, R.id.webView_wait_check1, "field 'webView_wait_check1'", WebView.class);
    target.webView_wait_check2 = Utils.findRequiredViewAsType(source, R.id.webView_wait_check2, "field 'webView_wait_check2'", WebView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets unbind mark itself cleared and
    // still reach the activity's fields.
    WaitCheckDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 23 fields drops the activity's hold on the views, so code that uses them after
    // unbind sees null.
    target.btn_take_photo_wait_check = null;
    target.ll_wait_check_video_payler = null;
    target.ll_take_photo_wait_check_detail = null;
    target.my_video_wait_check = null;
    target.complaint_recycler_wait_check = null;
    target.recycler_wait_check_detail1 = null;
    target.recycler_wait_check_detail2 = null;
    target.tv_picture1 = null;
    target.tv_picture2 = null;
    target.editText_wait_check_detail_desc_content = null;
    target.tv_wait_check_detail_upload_person = null;
    target.tv_wait_check_detail_addr = null;
    target.tv_wait_check_detail_time = null;
    target.tv_wait_check_department_type = null;
    target.tv_wait_check_detail_desc_xianchang = null;
    target.tv_wait_check_detail_desc_zhgai = null;
    target.tv_wait_check_detail_time_zhgai = null;
    target.tv_wait_check_detail_desc_return = null;
    target.btn_wait_check_finish = null;
    target.btn_wait_check_return = null;
    target.edit_wait_check_upload_person = null;
    target.webView_wait_check1 = null;
    target.webView_wait_check2 = null;
  }
}
