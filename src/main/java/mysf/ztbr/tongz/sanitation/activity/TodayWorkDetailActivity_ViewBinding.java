/*
 * Finds TodayWorkDetailActivity's title views and three count views by id and assigns them to its
 * fields; unbind sets them back to null.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mysf.ztbr.tongz.sanitation.R;

public class TodayWorkDetailActivity_ViewBinding implements Unbinder {
  private TodayWorkDetailActivity target;

  public TodayWorkDetailActivity_ViewBinding(TodayWorkDetailActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public TodayWorkDetailActivity_ViewBinding(TodayWorkDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type fails.
    target.img_common_title_back = Utils.findRequiredViewAsType(source, R.id.img_common_title_back, "field 'img_common_title_back'", ImageView.class);
    target.tv_common_title_content = Utils.findRequiredViewAsType(source, R.id.tv_common_title_content, "field 'tv_common_title_content'", TextView.class);
    target.tv_today_work_had_completed = Utils.findRequiredViewAsType(source, R.id.tv_today_work_had_completed, "field 'tv_today_work_had_completed'", TextView.class);
    target.tv_today_work_had_upload = Utils.findRequiredViewAsType(source, R.id.tv_today_work_had_upload, "field 'tv_today_work_had_upload'", TextView.class);
    target.tv_today_work_wait_check = Utils.findRequiredViewAsType(source, R.id.tv_today_work_wait_check, "field 'tv_today_work_wait_check'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayWorkDetailActivity target = this.target;
    // Guards against a second unbind, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so that the activity no longer holds its views after unbinding.
    target.img_common_title_back = null;
    target.tv_common_title_content = null;
    target.tv_today_work_had_completed = null;
    target.tv_today_work_had_upload = null;
    target.tv_today_work_wait_check = null;
  }
}
