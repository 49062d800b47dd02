/*
 * Shows a statistics screen where the user picks a start and an end date and then sees three case
 * counts for that range. Date taps open one of two date-only pickers. Each confirmed pick runs
 * notifyRequest, which checks both dates, skips a range it has already requested, stores the range
 * and asks the presenter for data. The presenter answers through the IStatisticsView callbacks
 * below, which fill the counts, show messages and manage the progress dialog. Nothing is requested
 * until the first date is picked.
 */
package mysf.ztbr.tongz.sanitation.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvavo.http.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.LoginActivity;
import mysf.ztbr.tongz.sanitation.statistics.IStatisticsView;
import mysf.ztbr.tongz.sanitation.statistics.data.StatisticData;
import mysf.ztbr.tongz.sanitation.statistics.present.IStatisticPresent;
import mysf.ztbr.tongz.sanitation.statistics.present.StatisticPresentImpl;
import mysf.ztbr.tongz.sanitation.utils.AppManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;
import mysf.ztbr.tongz.sanitation.view.CustomDatePicker;

public class NoticeFragment extends BaseFragment implements View.OnClickListener, IStatisticsView {

    TextView tv_common_title_content;
    ImageView img_common_title_back;
    private String mDateStart; // 当前的开始日期
    private String mDateEnd; // 当前的结束日期
    private TextView tv_statistic_had_completed;
    private TextView tv_statistic_had_upload;
    private TextView tv_statistic_wait_check;
    private TextView tv_time_start;
    private TextView tv_time_end;
    private CustomDatePicker startDatePicker;
    private CustomDatePicker endDatePicker;
    /**
     * Index 0 holds the start date and index 1 the end date, both rewritten from the labels after
     * each pick.
     */
    String[] times = new String[2];
    /**
     * Created in initData; its replies arrive in onStatisticsSuccess, onStatisticsFailure and the
     * dialog methods.
     */
    private IStatisticPresent mIStatisticPresent;

    @Override
    public int initViewLayout() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initView(View view) {
        img_common_title_back = view.findViewById(R.id.img_common_title_back);
        tv_common_title_content = view.findViewById(R.id.tv_common_title_content);
        tv_common_title_content.setText("统     计");
        // INVISIBLE rather than GONE keeps the arrow's space, so the title stays where the layout
        // puts it.
        img_common_title_back.setVisibility(View.INVISIBLE);
        tv_time_start = view.findViewById(R.id.tv_my_complaint_startDate);
        tv_time_end = view.findViewById(R.id.tv_my_complaint_endDate);
        tv_time_start.setOnClickListener(this);
        tv_time_end.setOnClickListener(this);
        initDatePicker();
        tv_statistic_had_completed = view.findViewById(R.id.tv_statistic_had_completed);
        tv_statistic_had_upload = view.findViewById(R.id.tv_statistic_had_upload);
        tv_statistic_wait_check = view.findViewById(R.id.tv_statistic_wait_check);
    }

    @Override
    public void initData() {
        // Created only once, so a fragment whose page is built again keeps its existing presenter.
        if (mIStatisticPresent == null){
            mIStatisticPresent = new StatisticPresentImpl(this);
        }
    }

    private void initDatePicker() {
        // Only the date part before the space is shown, so a value like "yyyy-MM-dd HH:mm" leaves
        // "yyyy-MM-dd" on both labels.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        tv_time_start.setText(currentTime.split(" ")[0]);
        tv_time_end.setText(currentTime.split(" ")[0]);
        // Both pickers allow any date from a fixed earliest date up to the moment the page was
        // built. A confirmed pick writes the date part to its label and then tries a request.
        startDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, Date date) {
                tv_time_start.setText(time.split(" ")[0]);
                times[0] = tv_time_start.getText().toString();
                notifyRequest();
            }
        }, "2018-06-01 00:00", currentTime);
        // 不显示时和分
        startDatePicker.showSpecificTime(false);
        // 允许循环滚动
        startDatePicker.setIsLoop(true);

        endDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, Date date) {
                tv_time_end.setText(time.split(" ")[0]);
                times[1] = tv_time_end.getText().toString();
                notifyRequest();
            }
        }, "2018-06-01 00:00", currentTime);
        // 不显示时和分
        endDatePicker.showSpecificTime(false);
        // 允许循环滚动
        endDatePicker.setIsLoop(true);

        times[0] = tv_time_start.getText().toString();
        times[1] = tv_time_end.getText().toString();
        // The pager builds the page anew with the same fragment: no range is asked for on it yet.
        mDateStart = null;
        mDateEnd = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_complaint_startDate: // 开始日期
                startDatePicker.show("----");
                break;
            case R.id.tv_my_complaint_endDate: // 结束日期
                endDatePicker.show("----");
                break;
        }
    }

    private void notifyRequest() {
        // The labels are read rather than the picked values, so this check covers both dates
        // whichever picker fired.
        if (DeviceUtils.isEmpty(DeviceUtils.getContent(tv_time_start))) {
            UIUtils.showMessage("开始日期为空", Toast.LENGTH_SHORT);
            return;
        }
        if (DeviceUtils.isEmpty(DeviceUtils.getContent(tv_time_end))) {
            UIUtils.showMessage("结束日期为空", Toast.LENGTH_SHORT);
            return;
        }
        // mDateStart/mDateEnd are null on each new page, so its first pick always passes this
        // check. After that, a pick that leaves both dates unchanged sends no request.
        if (DeviceUtils.getContent(tv_time_start).equals(mDateStart) &&
                DeviceUtils.getContent(tv_time_end).equals(mDateEnd)) {
            UIUtils.showMessage("日期无变化", Toast.LENGTH_SHORT);
            return;
        }
        // The range is stored before the request, so the next pick is compared with this one even
        // if this request fails.
        mDateStart = DeviceUtils.getContent(tv_time_start);
        mDateEnd = DeviceUtils.getContent(tv_time_end);

        initDataRequest();
    }

    private void initDataRequest() {
        // This fires only if the stored range is empty, because notifyRequest stores the range
        // just before calling here.
        if (DeviceUtils.isEmpty(mDateStart) || DeviceUtils.isEmpty(mDateEnd)) {
            UIUtils.showMessage("请先选择起止时间", Toast.LENGTH_SHORT);

            return;
        }
        // This returns without waiting; the counts are filled later through the callbacks.
        mIStatisticPresent.getStatisticsDataReq(mDateStart, mDateEnd, 0);


    }

    @Override
    public void onStatisticsSuccess(List<StatisticData> statisticDatas) {
        // A null list and an empty list give different messages, and neither changes the counts.
        if (statisticDatas != null) {
            if (statisticDatas.size() > 0) {
                for (StatisticData statisticData : statisticDatas) {
                    // Each item is matched to a label by its case type. Types other than the three
                    // listed are ignored, and a label whose type is missing keeps its earlier
                    // text.
                    switch (statisticData.case_type) {
                        case "已上传案件":
                            tv_statistic_had_upload.setText(statisticData.count + "件");
                            break;
                        case "已完成案件":
                            tv_statistic_had_completed.setText(statisticData.count + "件");
                            break;
                        case "待审核案件":
                            tv_statistic_wait_check.setText(statisticData.count + "件");
                            break;
                    }
                }
            } else {
                UIUtils.showMessage("没有更多数据", Toast.LENGTH_SHORT);
            }
        } else {
            UIUtils.showMessage("当前数据为空", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onStatisticsFailure(String message) {
        UIUtils.showMessage(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showStatisticsProgressDialog() {
        UIUtils.showProgressDialog(getActivity(), "加载中...");
    }

    @Override
    public void dismissStatisticsProgressDialog() {
        UIUtils.dismissProgressDialog();
        // The response code is a static field that OkHttpUtils shares, so it is checked once the
        // request has finished.
        if (OkHttpUtils.RESPONSE_CODE == 401) {
            // Resetting it stops a later dialog dismissal from sending the user to the login
            // screen a second time.
            OkHttpUtils.RESPONSE_CODE = -1;
            UIUtils.showMessage("验证过期，请重新登录", Toast.LENGTH_SHORT);

            // 销毁之前所有的activity
            AppManager.getInstance().removeAll();
            // The login screen is started from this fragment's activity after all tracked
            // activities are removed.
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}
