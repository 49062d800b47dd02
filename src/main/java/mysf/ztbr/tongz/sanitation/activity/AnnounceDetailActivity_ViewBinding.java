/*
 * ButterKnife binding for AnnounceDetailActivity. It looks up the title bar's back arrow and
 * title, plus the detail time, title and body views, and assigns them to the activity's fields. A
 * view that is missing or has the wrong type makes findRequiredViewAsType fail. unbind nulls all
 * five fields and releases the target, and calling it a second time throws IllegalStateException.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mysf.ztbr.tongz.sanitation.R;

public class AnnounceDetailActivity_ViewBinding implements Unbinder {
  private AnnounceDetailActivity target;

  @UiThread
  public AnnounceDetailActivity_ViewBinding(AnnounceDetailActivity target) {
    // The one-argument form binds against the decor view, so it only finds the views after
    // setContentView has inflated the layout; BaseActivity.onCreate binds in that order.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnounceDetailActivity_ViewBinding(AnnounceDetailActivity target, View source) {
    this.target = target;

    target.img_common_title_back = Utils.findRequiredViewAsType(source, R.id.img_common_title_back, "field 'img_common_title_back'", ImageView.class);
    target.tv_common_title_content = Utils.findRequiredViewAsType(source, R.id.tv_common_title_content, "field 'tv_common_title_content'", TextView.class);
    target.tv_announce_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_announce_detail_time, "field 'tv_announce_detail_time'", TextView.class);
    target.tv_announce_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_announce_detail_title, "field 'tv_announce_detail_title'", TextView.class);
    target.tv_announce_detail_content = Utils.findRequiredViewAsType(source, R.id.tv_announce_detail_content, "field 'tv_announce_detail_content'", TextView.class);
  }

  @Override
  public void unbind() {
    AnnounceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the null check above.
    this.target = null;

    target.img_common_title_back = null;
    target.tv_common_title_content = null;
    target.tv_announce_detail_time = null;
    target.tv_announce_detail_title = null;
    target.tv_announce_detail_content = null;
  }
}
