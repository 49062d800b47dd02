/*
 * ButterKnife binding for CheckRecordSavedActivity. The constructor finds the back arrow, the
 * title text and the pull list under the given root, which by default is the decor view, and
 * assigns them to the activity's fields; a view that is missing or has the wrong type makes it
 * fail. unbind nulls those fields and drops the target.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.constant.view.PullListView;

public class CheckRecordSavedActivity_ViewBinding implements Unbinder {
  private CheckRecordSavedActivity target;

  @UiThread
  public CheckRecordSavedActivity_ViewBinding(CheckRecordSavedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRecordSavedActivity_ViewBinding(CheckRecordSavedActivity target, View source) {
    this.target = target;

    target.img_common_title_back = Utils.findRequiredViewAsType(source, R.id.img_common_title_back, "field 'img_common_title_back'", ImageView.class);
    target.tv_common_title_content = Utils.findRequiredViewAsType(source, R.id.tv_common_title_content, "field 'tv_common_title_content'", TextView.class);
    target.pull_list_view_completed_saved = Utils.findRequiredViewAsType(source, R.id.pull_list_view_completed_saved, "field 'pull_list_view_completed_saved'", PullListView.class);
  }

  @Override
  public void unbind() {
    CheckRecordSavedActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_common_title_back = null;
    target.tv_common_title_content = null;
    target.pull_list_view_completed_saved = null;
  }
}
