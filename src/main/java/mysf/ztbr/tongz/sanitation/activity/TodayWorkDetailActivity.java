/*
 * Shows today's work counts: uploaded cases, completed cases and cases awaiting review. initView
 * sets the title, sets back to finish, and asks a TodayPresentImpl for the data; initData fills
 * each count with "0件". The presenter reports back through the ITodayView methods: each received
 * item with a matching case type overwrites one count, and a failure shows its message. Closing
 * the loading dialog also checks for a stored 401 and sends the user to login.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ralvavo.http.OkHttpUtils;

import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.today.ITodayView;
import mysf.ztbr.tongz.sanitation.today.data.TodayData;
import mysf.ztbr.tongz.sanitation.today.present.ITodayPresent;
import mysf.ztbr.tongz.sanitation.today.present.TodayPresentImpl;
import mysf.ztbr.tongz.sanitation.utils.AppManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

public class TodayWorkDetailActivity extends BaseActivity implements ITodayView {
    @BindView(R.id.img_common_title_back)
    ImageView img_common_title_back;
    @BindView(R.id.tv_common_title_content)
    TextView tv_common_title_content;

    @BindView(R.id.tv_today_work_had_completed)
    TextView tv_today_work_had_completed;
    @BindView(R.id.tv_today_work_had_upload)
    TextView tv_today_work_had_upload;
    @BindView(R.id.tv_today_work_wait_check)
    TextView tv_today_work_wait_check;


    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏
    }

    @Override
    protected void initView() {
        tv_common_title_content.setText("今日工作详情");
        tv_common_title_content.setTextColor(Color.WHITE);

        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The presenter is created only once and is sent an empty string as its argument.
        if (iTodayPresent == null) {
            iTodayPresent = new TodayPresentImpl(this);
        }
        iTodayPresent.getTodayDataRequest("");
    }

    @Override
    protected void initData() {
        // Placeholders of zero items, so a count the response lacks stays at "0件".
        tv_today_work_had_completed.setText("0件");
        tv_today_work_had_upload.setText("0件");
        tv_today_work_wait_check.setText("0件");
    }


    /**
     * Created lazily in initView; it calls back into this activity as its ITodayView.
     */
    private ITodayPresent iTodayPresent;

    @Override
    public void onTodayDataSuccess(List<TodayData> todayData) {

        // Each item is matched on its case_type text. Example: {case_type "已完成案件", count 3} sets
        // the completed view to "3件". Null items, empty types and unknown types are skipped, and a
        // repeated type overwrites the earlier value.
        if (todayData != null && todayData.size() > 0) {
            for (TodayData item : todayData) {
                if (item != null) {
                    if (!DeviceUtils.isEmpty(item.case_type)) {
                        switch (item.case_type) {
                            case "已上传案件":
                                tv_today_work_had_upload.setText(item.count + "件");
                                break;
                            case "已完成案件":
                                tv_today_work_had_completed.setText(item.count + "件");
                                break;
                            case "待审核案件":
                                tv_today_work_wait_check.setText(item.count + "件");
                                break;
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onTodayDataFailure(String msg) {
        // The presenter's message is shown unchanged.
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRequestDialog() {
        showProgressDialog("正在加载...");
    }

    @Override
    public void disRequestDialog() {
        dismissProgressDialog();
        // Checked after the dialog is dismissed, so a 401 is handled when the request ends
        // whatever its result; RESPONSE_CODE is reset first so it is acted on once.
        if (OkHttpUtils.RESPONSE_CODE == 401) {
            OkHttpUtils.RESPONSE_CODE = -1;
            UIUtils.showMessage("验证过期，请重新登录", Toast.LENGTH_SHORT);
            AppManager.getInstance().removeAll();
            start2Activity(LoginActivity.class, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_work_detail;
    }
}
