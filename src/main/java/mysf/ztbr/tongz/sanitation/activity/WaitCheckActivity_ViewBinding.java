/*
 * Binds WaitCheckActivity's title back button, title text and pull list to their views by id, and
 * nulls those three fields again on unbind.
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

public class WaitCheckActivity_ViewBinding implements Unbinder {
    private WaitCheckActivity target;

    @UiThread
    public WaitCheckActivity_ViewBinding(WaitCheckActivity target) {
        // Searches the activity's decor view, so it must run after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaitCheckActivity_ViewBinding(WaitCheckActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type; the quoted text
        // names the field in that message.
        target.img_common_title_back = Utils.findRequiredViewAsType(source, R.id.img_common_title_back, "field 'img_common_title_back'", ImageView.class);
        target.tv_common_title_content = Utils.findRequiredViewAsType(source, R.id.tv_common_title_content, "field 'tv_common_title_content'", TextView.class);
        target.pull_list_view_weit_check = Utils.findRequiredViewAsType(source, R.id.pull_list_view_weit_check, "field 'pull_list_view_weit_check'", PullListView.class);
    }

    @Override
    public void unbind() {
        WaitCheckActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_common_title_back = null;
        target.tv_common_title_content = null;
        target.pull_list_view_weit_check = null;
    }
}
