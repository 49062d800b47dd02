/*
 * Shows a paged list of announcements. BaseActivity.onCreate calls initView, which attaches the
 * adapter to mData and asks the presenter for page 1. It then calls initData, which installs a
 * load-more listener that raises the page number and requests the next page. The presenter answers
 * through onAnnounceSuccess, which appends the page to mData, or through onAnnounceFailure, and it
 * toggles the progress dialog through showRequestDialog and disRequestDialog. Tapping a row sends
 * that item to AnnounceDetailActivity in a Bundle.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.adapter.AnnounceAdapter;
import mysf.ztbr.tongz.sanitation.announce.IAnnounceView;
import mysf.ztbr.tongz.sanitation.announce.data.AnnounceData;
import mysf.ztbr.tongz.sanitation.announce.present.AnnouncePresentImpl;
import mysf.ztbr.tongz.sanitation.announce.present.IAnnouncePresent;
import mysf.ztbr.tongz.sanitation.constant.view.PullListView;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

public class AnnounceActivity extends BaseActivity implements IAnnounceView, AnnounceAdapter.IOnClickItemListener {
    @BindView(R.id.img_common_title_back)
    ImageView img_common_title_back;
    @BindView(R.id.tv_common_title_content)
    TextView tv_common_title_content;
    @BindView(R.id.pull_list_view_announce)
    PullListView pull_list_view_announce;
    private List<AnnounceData> mData = new ArrayList<>();
    private AnnounceAdapter mAnnounceAdapter;
    /**
     * Holds the page number sent to the presenter as a string. It starts at 1 and is raised before
     * each load-more request, so the first scroll to the end asks for "2".
     */
    private int page = 1;
    private IAnnouncePresent mIAnnouncePresent;
    @Override
    public void onAnnounceSuccess(List<AnnounceData> announceDatas) {
        // An empty page still goes through addAll and setData, which leaves the list unchanged;
        // only the toast shows that no more data came back.
        if (announceDatas.isEmpty()) {
            UIUtils.showMessage("没有更多数据", Toast.LENGTH_SHORT);
        }
        mData.addAll(announceDatas);
        mAnnounceAdapter.setData(mData);
    }

    @Override
    public void onAnnounceFailure(String msg) {
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRequestDialog() {
        showProgressDialog("加载中...");
    }

    @Override
    public void disRequestDialog() {
        dismissProgressDialog();
    }

    @Override
    public void setFullScreen() {
        // BaseActivity calls this before setContentView, because requestWindowFeature has to run
        // before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        tv_common_title_content.setText("通告");
        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is given mData itself, the same list that each loaded page appends to.
        mAnnounceAdapter = new AnnounceAdapter(mData, this);
        pull_list_view_announce.setAdapter(mAnnounceAdapter);

        mIAnnouncePresent = new AnnouncePresentImpl(this);
        mIAnnouncePresent.getAnnounceDataRequest(page + "");
    }

    @Override
    protected void initData() {
        pull_list_view_announce.setOnLoadMoreListener(new PullListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mIAnnouncePresent.getAnnounceDataRequest(page + "");

                // The footer is completed at once with the current time. It does not wait for the
                // presenter's reply, which arrives later in onAnnounceSuccess.
                String curTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                pull_list_view_announce.onLoadMoreComplete(curTime);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_announce;
    }

    @Override
    public void onClickItem(AnnounceData announceData) {
        UIUtils.showMessage("点击了" + announceData.title, Toast.LENGTH_SHORT);
        Bundle bundle = new Bundle();
        // The key "announceData" must match the key that AnnounceDetailActivity reads with
        // getSerializable.
        bundle.putSerializable("announceData", announceData);
        start2Activity(AnnounceDetailActivity.class, bundle);
    }
}
