/*
 * Lists completed cases page by page. initView builds the adapter over the shared mData list and
 * asks the presenter for page mPage. The presenter answers through onHadCompletedDataSuccess or
 * onHadCompletedDataFailure, which append the results or step mPage back. Load more checks the
 * last response's next field before it raises mPage and requests again. An adapter item click
 * opens CompletedDetailtActivity with that CheckData, and disRequestDialog sends the user to
 * LoginActivity when the last response code was 401.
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

import butterknife.BindView;
import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.adapter.CompletedAdapter;
import mysf.ztbr.tongz.sanitation.check.data.CheckData;
import mysf.ztbr.tongz.sanitation.completed.IHadCompletedView;
import mysf.ztbr.tongz.sanitation.completed.present.HadCompletedPresentImpl;
import mysf.ztbr.tongz.sanitation.completed.present.IHadCompletedPresent;
import mysf.ztbr.tongz.sanitation.constant.view.PullListView;
import mysf.ztbr.tongz.sanitation.utils.AppManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckData;

public class CompletedActivity extends BaseActivity implements IHadCompletedView,CompletedAdapter.IOnClickItemListener {

    @BindView(R.id.img_common_title_back)
    ImageView img_common_title_back;

    @BindView(R.id.tv_common_title_content)
    TextView tv_common_title_content;

    @BindView(R.id.pull_list_view_completed)
    PullListView pull_list_view_completed;

    private CompletedAdapter mCompletedAdapter;


    /**
     * Last non-empty page response; it stays null until the first successful page, and its next
     * field decides whether load more may go on.
     */
    private WaitCheckData mCompletedData;
    /**
     * One list shared with the adapter: each page is appended to it and it is never cleared, so it
     * grows across loads.
     */
    private List<CheckData> mData = new ArrayList<>();

    private IHadCompletedPresent mIHadCompletedPresent;

    /**
     * Page number starting at 1, sent to the presenter as a string.
     */
    private int mPage = 1;

    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {

        tv_common_title_content.setText("已成功处理案例");

        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initData calls setData on this adapter, so it relies on the adapter having been built
        // here.
        mCompletedAdapter = new CompletedAdapter(mData, this);
        pull_list_view_completed.setAdapter(mCompletedAdapter);

        // The presenter is built only once and receives this activity as the view that gets its
        // callbacks.
        if (mIHadCompletedPresent == null) {
            mIHadCompletedPresent = new HadCompletedPresentImpl(this);
        }
        mIHadCompletedPresent.getCompletedDataRequest(mPage + "");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_completed;
    }

    @Override
    protected void initData() {
        mCompletedAdapter.setData(mData);

        pull_list_view_completed.setOnLoadMoreListener(new PullListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Before any page has loaded there is no next link to follow, so load more stops
                // and is marked complete with an empty time.
                if (mCompletedData == null) {
                    pull_list_view_completed.onLoadMoreComplete("");
                    UIUtils.showMessage("没有更多数据", Toast.LENGTH_SHORT);
                    return;
                }


                // An empty next on the latest non-empty response means the last page was reached.
                if (DeviceUtils.isEmpty(mCompletedData.next)) {
                    UIUtils.showMessage("没有更多数据", Toast.LENGTH_SHORT);
                    pull_list_view_completed.onLoadMoreComplete("");
                    return;
                }

                mCompletedAdapter.setData(mData);

                // Example: mPage 1 becomes 2 and "2" is requested; if that page fails or comes
                // back empty, the callbacks return mPage to 1, so the next load more asks for "2"
                // again.
                mPage++;

                mIHadCompletedPresent.getCompletedDataRequest(mPage + "");

                // The refresh time is set as soon as the request is sent, not when its response
                // arrives.
                String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                pull_list_view_completed.onLoadMoreComplete(currentTime);



            }
        });

        pull_list_view_completed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Only shows the clicked position; opening the detail screen goes through
                // onClickItem from the adapter.
                UIUtils.showMessage("点击了"+i, Toast.LENGTH_SHORT);
            }
        });



    }


    /////////////////////////已经成功处理案件回调 开始/////////////////////////
    @Override
    public void onClickItem(CheckData completedData) {
        Intent intent = new Intent(CompletedActivity.this,CompletedDetailtActivity.class);
        intent.putExtra("data",completedData);
        startActivity(intent);
    }

    @Override
    public void onHadCompletedDataSuccess(WaitCheckData completedDatas) {
        // A response with no results leaves mCompletedData on the previous page, so its next link
        // still controls load more.
        if (completedDatas != null && completedDatas.getResults().size() > 0) {
            mCompletedData = completedDatas;
            mData.addAll(mCompletedData.getResults());
            mCompletedAdapter.setData(mData);
        } else {
            UIUtils.showMessage("无数据", Toast.LENGTH_SHORT);
            // The empty page is asked for again by the next load more.
            if (mPage > 1) mPage--;
        }
    }

    @Override
    public void onHadCompletedDataFailure(String msg) {
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
        // The failed page is asked for again by the next load more.
        if (mPage > 1) mPage--;
    }

    /////////////////////////已经成功处理案件回调 结束/////////////////////////

    /////////////////////////请求服务器显示隐藏加载页面 开始/////////////////////////
    @Override
    public void showRequestDialog() {
        showProgressDialog("加载中...");
    }

    @Override
    public void disRequestDialog() {
        dismissProgressDialog();
        // RESPONSE_CODE is a static field on OkHttpUtils; it is reset to -1 here so that a later
        // dismissal does not repeat the logout and login redirect.
        if (OkHttpUtils.RESPONSE_CODE == 401) {
            OkHttpUtils.RESPONSE_CODE = -1;
            UIUtils.showMessage("验证过期，请重新登录", Toast.LENGTH_SHORT);
            AppManager.getInstance().removeAll();
            start2Activity(LoginActivity.class, null);
        }
    }
    /////////////////////////请求服务器显示隐藏加载页面 结束/////////////////////////

}
