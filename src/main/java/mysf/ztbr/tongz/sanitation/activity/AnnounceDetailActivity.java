/*
 * Displays one announcement that arrives in the intent extras under the key "announceData".
 * initView reads it and fills the title bar, time, title and body views, and it wires the back
 * arrow to finish the activity. initData does nothing.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.announce.data.AnnounceData;

public class AnnounceDetailActivity extends BaseActivity {
    @BindView(R.id.img_common_title_back)
    ImageView img_common_title_back;
    @BindView(R.id.tv_common_title_content)
    TextView tv_common_title_content;

    @BindView(R.id.tv_announce_detail_time)
    TextView tv_announce_detail_time;
    @BindView(R.id.tv_announce_detail_title)
    TextView tv_announce_detail_title;
    @BindView(R.id.tv_announce_detail_content)
    TextView tv_announce_detail_content;

    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null if the activity was started without extras, and this line would
        // then throw; AnnounceActivity.onClickItem always supplies a Bundle.
        AnnounceData announceData = (AnnounceData)bundle.getSerializable("announceData");
        // Without an announcement the method returns before the title and the back listener are
        // set, so the screen shows the bare layout.
        if (announceData == null){
            return;
        }
        tv_common_title_content.setText("通告详情");
        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_announce_detail_time.setText(announceData.time);
        tv_announce_detail_title.setText(announceData.title);
        // The four leading spaces indent the first line of the body.
        tv_announce_detail_content.setText("    " + announceData.msg);

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_announce_detail;
    }
}
