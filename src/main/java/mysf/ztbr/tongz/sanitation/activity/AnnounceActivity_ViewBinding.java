/*
 * ButterKnife binding for AnnounceActivity. The constructor finds the three annotated views under
 * the given root, which by default is the window's decor view, and writes them into the activity's
 * fields; it fails if a view is missing or has the wrong type. unbind clears those fields and
 * drops the target.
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

public class AnnounceActivity_ViewBinding implements Unbinder {
  private AnnounceActivity target;

  @UiThread
  public AnnounceActivity_ViewBinding(AnnounceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnounceActivity_ViewBinding(AnnounceActivity target, View source) {
    this.target = target;

    target.img_common_title_back = Utils.findRequiredViewAsType(source, R.id.img_common_title_back, "field 'img_common_title_back'", ImageView.class);
    target.tv_common_title_content = Utils.findRequiredViewAsType(source, R.id.tv_common_title_content, "field 'tv_common_title_content'", TextView.class);
    target.pull_list_view_announce = Utils.findRequiredViewAsType(source, R.id.pull_list_view_announce, "field 'pull_list_view_announce'", PullListView.class);
  }

  @Override
  public void unbind() {
    AnnounceActivity target = this.target;
    // A null target marks the binding as already released, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_common_title_back = null;
    target.tv_common_title_content = null;
    target.pull_list_view_announce = null;
  }
}
