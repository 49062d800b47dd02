/*
 * Shows a paged list of CheckData items awaiting review, fed by an IWaitCheckPresent that calls
 * back into onWaitCheckSuccess, onWaitCheckFailure and the dialog methods. Each onResume goes back
 * to page 1 and sets isOnResume so that reply replaces the list. A load more asks for the next
 * page only while the last reply's next is non-empty, and clears isOnResume so that reply is
 * appended. mData is the one list shared with WaitCheckAdapter, and a 401 seen after a request
 * ends in LoginActivity.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvavo.http.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.adapter.WaitCheckAdapter;
import mysf.ztbr.tongz.sanitation.check.data.CheckData;
import mysf.ztbr.tongz.sanitation.constant.view.PullListView;
import mysf.ztbr.tongz.sanitation.utils.AppManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;
import mysf.ztbr.tongz.sanitation.waitcheck.IWaitCheckView;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckData;
import mysf.ztbr.tongz.sanitation.waitcheck.present.IWaitCheckPresent;
import mysf.ztbr.tongz.sanitation.waitcheck.present.WaitCheckPresentImpl;

/**
 * 待审核
 */
public class WaitCheckActivity extends BaseActivity implements IWaitCheckView, WaitCheckAdapter.IOnClickItemListener {

    /**
     * Filled by WaitCheckActivity_ViewBinding, so these stay non-private and are null before
     * binding and after unbind.
     */
    ImageView img_common_title_back;
    TextView tv_common_title_content;
    PullListView pull_list_view_weit_check;
    /**
     * Created in initView and reused by onResume and load more; onResume calls it without a null
     * check, so initView must have run first.
     */
    private IWaitCheckPresent iWaitCheckPresent;

    private List<CheckData> mData = new ArrayList<CheckData>();
    private WaitCheckAdapter mWaitCheckAdapter;
    /**
     * Last reply that had results; its next decides whether load more may ask for another page,
     * and while it is null load more just ends.
     */
    private WaitCheckData mWaitCheckData;
    /**
     * 1-based page last asked for, sent to the presenter as a string; the reply handlers never
     * lower it below 1.
     */
    private int mPage = 1;

    //是否需要清除mData
    private boolean isOnResume = false;

    @Override
    public void setFullScreen() {
        // 去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        tv_common_title_content.setText("待审核案例");
        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mWaitCheckAdapter = new WaitCheckAdapter(mData, this);
        pull_list_view_weit_check.setAdapter(mWaitCheckAdapter);

        if (iWaitCheckPresent == null) {
            iWaitCheckPresent = new WaitCheckPresentImpl(this);
        }
    }

    @Override
    protected void initData() {
        mWaitCheckAdapter.setData(mData);

        pull_list_view_weit_check.setOnLoadMoreListener(new PullListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mWaitCheckData == null){
                    pull_list_view_weit_check.onLoadMoreComplete("");
                    return;
                }
                String next = mWaitCheckData.next;
                if (!DeviceUtils.isEmpty(next)){
                    isOnResume = false;

                    // Example: after page 1, mPage becomes 2 and "2" is sent; if that reply is
                    // empty or fails, mPage drops back to 1, so the next pull sends "2" again.
                    mPage += 1;

                    iWaitCheckPresent.getWaitCheckDataRequest(mPage + "");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = format.format(System.currentTimeMillis());
                    // Called straight after the request is issued, with the current time as text;
                    // the branches that load nothing pass an empty string instead.
                    pull_list_view_weit_check.onLoadMoreComplete(date);
                }
                else {
                    UIUtils.showMessage("没有更多数据", Toast.LENGTH_SHORT);
                    pull_list_view_weit_check.onLoadMoreComplete("");
                    return;
                }

            }
        });

        pull_list_view_weit_check.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CheckData checkData = (CheckData) adapterView.getItemAtPosition(position);

                Intent intent = new Intent(WaitCheckActivity.this, WaitCheckDetailActivity.class);
                // putExtra takes CheckData here only because it is Parcelable or Serializable.
                intent.putExtra("data", checkData);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_check;
    }

    @Override
    public void onClickItem(CheckData data) {
        // Same target and extra key as the list's item click, so both paths open the detail screen
        // alike.
        Intent intent = new Intent(this, WaitCheckDetailActivity.class);
        intent.putExtra("data",data);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the detail screen also comes through here, so the list is reloaded from
        // page 1 and replaced, dropping any later pages.
        isOnResume = true;
        mPage = 1;
        iWaitCheckPresent.getWaitCheckDataRequest("1");
    }

    @Override
    public void onWaitCheckSuccess(WaitCheckData waitCheckData) {
        // Only a non-null reply with at least one result replaces mWaitCheckData, so an empty page
        // keeps the previous next value.
        if (waitCheckData != null && waitCheckData.getResults().size() > 0){
            mWaitCheckData = waitCheckData;

            // True means this answers the page-1 request from onResume and replaces the list;
            // false means a load-more page to append.
            if (isOnResume){
                mData.clear();
            }
            mData.addAll(waitCheckData.getResults());
            mWaitCheckAdapter.setData(mData);
        }else{
            UIUtils.showMessage("无数据", Toast.LENGTH_SHORT);
            // After a resume an empty reply empties the shown list; an empty load-more page leaves
            // it as it was.
            if (isOnResume){
                mData.clear();
                mWaitCheckAdapter.setData(mData);
            }
            // The empty page is asked for again by the next load more.
            if (mPage > 1) mPage--;
        }
    }

    @Override
    public void onWaitCheckFailure(String msg) {
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
        // The failed page is asked for again by the next load more.
        if (mPage > 1) mPage--;
    }

    @Override
    public void showRequestDialog() {
        showProgressDialog("正在加载中...");
    }

    @Override
    public void disRequestDialog() {
        dismissProgressDialog();

        // RESPONSE_CODE is a static in OkHttpUtils; resetting it to -1 first keeps later
        // dismissals from acting on the same 401 again.
        if (OkHttpUtils.RESPONSE_CODE == 401){
            OkHttpUtils.RESPONSE_CODE = -1;
            UIUtils.showMessage("验证过期，请重新登录", Toast.LENGTH_SHORT);
            AppManager.getInstance().removeAll();
            start2Activity(LoginActivity.class, null);
        }
    }
}
