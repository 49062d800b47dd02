/*
 * Lists uploaded cases page by page: initView sends the request for page 1, and each load-more
 * sends a request for the next page while the last response has a next value. Results are appended
 * to one shared list that the adapter shows. A row click opens UploadedDetailActivity with that
 * case. onClickItem posts the case as a sticky CheckDataEvent and finishes, which hands it to
 * MainMenuActivity. An empty or failed page lowers the page counter so the same page is asked for
 * again.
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

import butterknife.BindView;

import com.ralvavo.http.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.adapter.UploadedAdapter;
import mysf.ztbr.tongz.sanitation.bean.CheckDataEvent;
import mysf.ztbr.tongz.sanitation.check.data.CheckData;
import mysf.ztbr.tongz.sanitation.constant.view.PullListView;
import mysf.ztbr.tongz.sanitation.uploaded.IUploadedView;
import mysf.ztbr.tongz.sanitation.uploaded.data.UploadedData;
import mysf.ztbr.tongz.sanitation.uploaded.present.IUpLoadedPresent;
import mysf.ztbr.tongz.sanitation.uploaded.present.UpLoadedPresentImpl;
import mysf.ztbr.tongz.sanitation.utils.AppManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 已上传的案件
 */
public class UploadedActivity extends BaseActivity implements IUploadedView, UploadedAdapter.IOnClickItemListener {
    @BindView(R.id.img_common_title_back)
    ImageView img_common_title_back;
    @BindView(R.id.tv_common_title_content)
    TextView tv_common_title_content;
    @BindView(R.id.pull_list_view_uploaded)
    PullListView pull_list_view_uploaded;
    private UploadedAdapter mUploadedAdapter;
    /**
     * The single list that every page is appended to; the adapter is given this same list.
     */
    private List<CheckData> mData = new ArrayList<>();

    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏
    }


    /**
     * Page numbers start at 1 and are sent to the presenter as strings.
     */
    private int page = 1;

    @Override
    protected void initView() {
        tv_common_title_content.setText("已成功上传案例");
        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mUploadedAdapter = new UploadedAdapter(mData, UploadedActivity.this);
        pull_list_view_uploaded.setAdapter(mUploadedAdapter);

        if (iUpLoadedPresent == null) {
            iUpLoadedPresent = new UpLoadedPresentImpl(this);
        }
        //获取数据
        iUpLoadedPresent.getUpLoadedDataRequest(page + "");
    }

    /**
     * Last non-empty response; its next field decides whether load more asks for another page.
     */
    private UploadedData mUploadedData;

    @Override
    protected void initData() {
        mUploadedAdapter.setData(mData);

        pull_list_view_uploaded.setOnLoadMoreListener(new PullListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Null until a first non-empty page arrives, so load more only ends the spinner.
                if (mUploadedData == null) {
                    pull_list_view_uploaded.onLoadMoreComplete("");
                } else {
                    // An empty next marks the last page; the message means "no more data".
                    if (DeviceUtils.isEmpty(mUploadedData.next)) {
                        UIUtils.showMessage("没有更多数据", Toast.LENGTH_SHORT);
                        pull_list_view_uploaded.onLoadMoreComplete("");
                    } else {
                        mUploadedAdapter.setData(mData);

                        // Example: page 1 arrived with next set, so page 2 is requested; if page 2
                        // fails or is empty, page drops back to 1.
                        page = page + 1;
                        //获取数据
                        iUpLoadedPresent.getUpLoadedDataRequest(page + "");
                        // The refresh time is stamped right after the request is sent, not when
                        // its response arrives.
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                        pull_list_view_uploaded.onLoadMoreComplete(time);
                    }
                }
            }
        });

        pull_list_view_uploaded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row item is cast to CheckData and sent under the key "data".
                CheckData data =(CheckData) parent.getItemAtPosition(position);
                Intent intent = new Intent(UploadedActivity.this,UploadedDetailActivity.class);
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClickItem(CheckData upLoadData) {
        // Sticky, so MainMenuActivity receives the case when it registers in onStart after this
        // screen finishes.
        EventBus.getDefault().postSticky(new CheckDataEvent(upLoadData));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uploaded;
    }

    private IUpLoadedPresent iUpLoadedPresent;

    @Override
    public void onUploadedSuccess(UploadedData uploadedData) {
        // A null or empty result list counts as "no data" ("无数据") and leaves mUploadedData and the
        // list unchanged.
        if (uploadedData.getResults() == null || uploadedData.getResults().size() <= 0) {
            UIUtils.showMessage("无数据", Toast.LENGTH_SHORT);
            // The empty page is asked for again by the next load more.
            if (page > 1) page--;
        } else {
            this.mUploadedData = uploadedData;
            // Appended rather than replaced, so earlier pages stay visible.
            mData.addAll(uploadedData.getResults());
            mUploadedAdapter.setData(mData);
        }
    }

    @Override
    public void onUploadedFailure(String errMsg) {
        UIUtils.showMessage(errMsg + "", Toast.LENGTH_SHORT);
        // The failed page is asked for again by the next load more.
        if (page > 1) page--;
        // A stored 401 is reset to -1 and then sends the user to login, as in the other screens.
        if (OkHttpUtils.RESPONSE_CODE == 401) {
            OkHttpUtils.RESPONSE_CODE = -1;
            UIUtils.showMessage("验证过期，请重新登录", Toast.LENGTH_SHORT);
            AppManager.getInstance().removeAll();
            start2Activity(LoginActivity.class, null);
        }
    }

    @Override
    public void showRequestDialog() {
        showProgressDialog("正在加载中...");
    }

    @Override
    public void disRequestDialog() {
        dismissProgressDialog();
    }
}
