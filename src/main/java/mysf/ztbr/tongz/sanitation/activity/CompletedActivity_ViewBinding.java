/*
 * Binds CompletedActivity's three view fields by id. The constructors look up each view under a
 * source view, which is the window's decor view by default, using findRequiredViewAsType to
 * require both the id and the view type. unbind sets those fields and its own target to null.
 * Binding can be released only once.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.constant.view.PullListView;

public class CompletedActivity_ViewBinding implements Unbinder {
  private CompletedActivity target;

  public CompletedActivity_ViewBinding(CompletedActivity target) {
    // With no source given, views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompletedActivity_ViewBinding(CompletedActivity target, View source) {
    this.target = target;

    target.img_common_title_back = Utils.findRequiredViewAsType(source, R.id.img_common_title_back, "field 'img_common_title_back'", ImageView.class);
    target.tv_common_title_content = Utils.findRequiredViewAsType(source, R.id.tv_common_title_content, "field 'tv_common_title_content'", TextView.class);
    target.pull_list_view_completed = Utils.findRequiredViewAsType(source, R.id.pull_list_view_completed, "field 'pull_list_view_completed'", PullListView.class);
  }

  @Override
  public void unbind() {
    CompletedActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_common_title_back = null;
    target.tv_common_title_content = null;
    target.pull_list_view_completed = null;
  }
}
