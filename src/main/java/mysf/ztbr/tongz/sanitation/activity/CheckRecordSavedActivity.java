/*
 * Lists saved check records in a pull-to-load list. initView attaches the adapter to
 * mCheckRecordDataList and creates the presenter and an empty request. The load-more listener from
 * initData builds a local entry from mLoadMoreCount and appends it, then moves mPage forward and
 * stores it in the request. It completes the footer with the current time.
 * onGetCheckRecordDataSuccess leaves its list unused, failures show a toast, and tapping a row
 * passes that record to CheckRecordSavedDetailActivity.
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
import mysf.ztbr.tongz.sanitation.adapter.CheckRecordSavedAdapter;
import mysf.ztbr.tongz.sanitation.checkrecord.ICheckRecordView;
import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordData;
import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordRequest;
import mysf.ztbr.tongz.sanitation.checkrecord.present.CheckRecordPresentImpl;
import mysf.ztbr.tongz.sanitation.checkrecord.present.ICheckRecordPresent;
import mysf.ztbr.tongz.sanitation.constant.view.PullListView;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

public class CheckRecordSavedActivity extends BaseActivity implements ICheckRecordView, CheckRecordSavedAdapter.IOnClickItemListener {
    @BindView(R.id.img_common_title_back)
    ImageView img_common_title_back;
    @BindView(R.id.tv_common_title_content)
    TextView tv_common_title_content;

    @BindView(R.id.pull_list_view_completed_saved)
    PullListView pull_list_view_completed_saved;
    private ICheckRecordPresent mICheckRecordPresent;
    private List<CheckRecordData> mCheckRecordDataList = new ArrayList<>();
    CheckRecordRequest mCheckRecordRequest;
    private CheckRecordSavedAdapter mCheckRecordSavedAdapter;

    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        tv_common_title_content.setText("已保存记录");
        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCheckRecordSavedAdapter = new CheckRecordSavedAdapter(mCheckRecordDataList, this);
        pull_list_view_completed_saved.setAdapter(mCheckRecordSavedAdapter);
        // The presenter is created only if none exists yet.
        if (mICheckRecordPresent == null){
            mICheckRecordPresent = new CheckRecordPresentImpl(this);
        }
        mCheckRecordRequest = new CheckRecordRequest();
    }

    /**
     * mLoadMoreCount counts load-more calls and numbers the generated entries.
     */
    private int mLoadMoreCount = 0;
    /**
     * mPage starts at 1 and is raised before being stored, so after the first load-more the
     * request holds page 2, and after the third it holds page 4.
     */
    private int mPage = 1;
    @Override
    protected void initData() {

        // Passes the same list that the adapter was built with; the list is still empty at this
        // point.
        mCheckRecordSavedAdapter.setData(mCheckRecordDataList);
        pull_list_view_completed_saved.setOnLoadMoreListener(new PullListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mLoadMoreCount++;
                CheckRecordData checkRecordData = new CheckRecordData();
                // For a count of 1 this gives "2011-11-20 00:01:11" and for 9 "2019-11-20 00:01:19".
                // At 10 the year becomes "20110" and the seconds "110".
                checkRecordData.createTime = "201" + mLoadMoreCount + "-11-20 00:01:1" + mLoadMoreCount;
                checkRecordData.address = "天津小区" + mLoadMoreCount;
                checkRecordData.case_name = "有飞尘";
                // The entry goes into the list that the adapter shares, and the setData call that
                // follows refreshes the rows.
                mCheckRecordDataList.add(checkRecordData);
                mCheckRecordSavedAdapter.setData(mCheckRecordDataList);

                mPage += 1;
                mCheckRecordRequest.page = mPage;
                // The footer shows the current time as its completion stamp, formatted to the
                // second.
                String curTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                pull_list_view_completed_saved.onLoadMoreComplete(curTime);
            }
        });
    }

    @Override
    public void onGetCheckRecordDataSuccess(List<CheckRecordData> recordDataList) {
    }

    @Override
    public void onGetCheckRecordDataFailure(String msg) {
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onShowCheckRecordDialog(String showMsg) {
        // This calls UIUtils directly instead of BaseActivity.showProgressDialog, so an empty
        // message is shown as-is and not replaced with the default text.
        UIUtils.showProgressDialog(this, showMsg);
    }

    @Override
    public void onDismissCheckRecordDialog() {
        UIUtils.dismissProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_record_saved_layout;
    }

    @Override
    public void onClickItem(CheckRecordData checkRecordData) {
        //已保存记录
        Bundle bundle = new Bundle();
        // The record travels in the extras of the started activity under the key
        // "checkRecordData".
        bundle.putSerializable("checkRecordData", checkRecordData);
        start2Activity(CheckRecordSavedDetailActivity.class, bundle);
    }
}
