/*
 * Finds UploadedActivity's back icon, title and pull list by id and assigns them to its fields;
 * unbind sets them back to null.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.constant.view.PullListView;

public class UploadedActivity_ViewBinding implements Unbinder {
  private UploadedActivity target;

  public UploadedActivity_ViewBinding(UploadedActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public UploadedActivity_ViewBinding(UploadedActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail.
    target.img_common_title_back = Utils.findRequiredViewAsType(source, R.id.img_common_title_back, "field 'img_common_title_back'", ImageView.class);
    target.tv_common_title_content = Utils.findRequiredViewAsType(source, R.id.tv_common_title_content, "field 'tv_common_title_content'", TextView.class);
    target.pull_list_view_uploaded = Utils.findRequiredViewAsType(source, R.id.pull_list_view_uploaded, "field 'pull_list_view_uploaded'", PullListView.class);
  }

  @Override
  public void unbind() {
    UploadedActivity target = this.target;
    // Clearing target makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer holds its views.
    target.img_common_title_back = null;
    target.tv_common_title_content = null;
    target.pull_list_view_uploaded = null;
  }
}
