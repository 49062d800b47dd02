/*
 * The home tab. It shows the logged-in user's names, a server-hosted picture and a scrolling
 * banner. A bottom bar opens the upload, wait-check, completed and today's-work screens. Every
 * onResume asks the presenter for summary data. A successful reply puts the wait-check count on a
 * bottom-bar badge and, while the app-wide first-show flag is set, opens a centred warning dialog
 * with the count. initData uses flyBanner and mBottomBarLayout, so initView must already have run
 * when it is called.
 */
package mysf.ztbr.tongz.sanitation.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.pelmetro.flybanner.FlyBanner;

import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.APApplication;
import mysf.ztbr.tongz.sanitation.activity.AnnounceActivity;
import mysf.ztbr.tongz.sanitation.activity.CompletedActivity;
import mysf.ztbr.tongz.sanitation.activity.TodayWorkDetailActivity;
import mysf.ztbr.tongz.sanitation.activity.UploadedActivity;
import mysf.ztbr.tongz.sanitation.activity.WaitCheckActivity;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.first.IFirstView;
import mysf.ztbr.tongz.sanitation.first.data.FirstData;
import mysf.ztbr.tongz.sanitation.first.data.ImageItem;
import mysf.ztbr.tongz.sanitation.first.present.FirstPagePresentImpl;
import mysf.ztbr.tongz.sanitation.first.present.IFirstPagePresent;
import mysf.ztbr.tongz.sanitation.http.Urls;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

public class FirstFragment extends BaseFragment implements IFirstView,
        FlyBanner.onBannerItemClickListener, View.OnClickListener {

    private static final int UPLOAD_CODE = 3;
    private TextView tv_personal_name_show;
    private TextView person_name_title;
    private BottomBarLayout mBottomBarLayout;
    private IFirstPagePresent mIFirstPagePresent;
    /**
     * This one list is handed to the banner in initView (still empty then) and refilled in
     * initData.
     */
    private List<ImageItem> mList = new ArrayList<>();
    FlyBanner flyBanner;
    private LinearLayout ll_notice_item;
    private LinearLayout ll_warn_item;
    /**
     * Created lazily in initDialogConfig and reset to null when dismissed through
     * dismissWarnDialog or when the fragment is destroyed.
     */
    private AlertDialog mWarnDialog;
    private View mWarnDialogView;
    private TextView tv_first_finish_date;
    private TextView tv_fragment_first_back;

    ImageView img_test_load_httpurl;

    @Override
    public int initViewLayout() {
        return R.layout.fragment_first;
    }

    @Override
    public void initView(View view) {
        // The presenter is created only once and kept when the view is rebuilt. onResume depends
        // on it being set here.
        if (mIFirstPagePresent == null) {
            mIFirstPagePresent = new FirstPagePresentImpl(this);
        }

        mBottomBarLayout = view.findViewById(R.id.bottom_bar_first);
        img_test_load_httpurl  = view.findViewById(R.id.img_test_load_httpurl);
        person_name_title  = view.findViewById(R.id.person_name_title);
        tv_personal_name_show  = view.findViewById(R.id.tv_personal_name_show);
        tv_fragment_first_back  = view.findViewById(R.id.tv_fragment_first_back);
        // Both names come from values stored in ConstantData at login.
        tv_personal_name_show.setText(ConstantData.USER_NICK_NAME_LOGIN);
        person_name_title.setText(ConstantData.USER_NAME_LOGIN);
        // The picture path is joined to the same base URL that Retrofit uses. Glide ties the load
        // to the host activity's lifecycle.
        String imageUrl = Urls.URL_HTTP_BASE + "static/tupian/20190706165912_98.jpeg";
        Glide.with(getActivity()).load(imageUrl).into(img_test_load_httpurl);

        flyBanner = view.findViewById(R.id.flyBanner);
        // The source is the still-empty mList. initData fills it and passes it in again.
        flyBanner.setDelayTime(2)
                .setIntervalTime(5)
                .setLeftScroll(true)//true左滑，false右滑
                .setStopWhenTouch(true)
                .setMargins(200f, 0, 30)
                .setIndicator(R.drawable.rb_selector, 30, 20, 0)
                .setSource(mList)
                .startScroll();
        flyBanner.setOnBannerItemClickListener(this);

        ll_notice_item = view.findViewById(R.id.ll_notice_item);
        ll_notice_item.setOnClickListener(this);

        ll_warn_item = view.findViewById(R.id.ll_warn_item);
        ll_warn_item.setOnClickListener(this);
        tv_fragment_first_back.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Runs again whenever the pager rebuilds this tab's view; the pictures go in only once.
        mList.clear();
        mList.add(new ImageItem("https://ss0.baidu.com/94o3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=bd08307d4b166d222777129476220945/b3b7d0a20cf431ad231cf48f4336acaf2fdd98be.jpg", "第1幅画"));
        mList.add(new ImageItem("https://ss3.baidu.com/-fo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=5cce3876b87eca800d053ee7a1229712/8cb1cb1349540923338bfd2b9a58d109b2de4981.jpg", "第2幅画"));
        mList.add(new ImageItem("https://ss2.baidu.com/-vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=e648595ff01986185e47e8847aed2e69/0b46f21fbe096b63a377826e04338744ebf8aca6.jpg", "第3幅画"));
        flyBanner.setSource(mList);


        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Empty start and end times and polygon 0 are sent on every resume, so coming back from
        // any screen opened here refreshes the badge and data.
        mIFirstPagePresent.getFirstDataRequest("","",0);
    }

    private void initListener() {
        // The today item carries a "NEW" mark until it is selected, when the TODAY_FIRST case
        // hides it.
        mBottomBarLayout.setMsg(ConstantData.TODAY_FIRST, "NEW");
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                Log.i("MainActivity", "position: " + currentPosition);
                Intent intent = null;
                // Each bottom-bar position maps to one activity. A position with no case leaves
                // intent null, and nothing is started.
                switch (currentPosition) {
                    case ConstantData.UP_LOAD_FIRST:
                        intent = new Intent(getActivity(),UploadedActivity.class);
                        break;
                    case ConstantData.WAIT_CHECK_FIRST:
                        intent = new Intent(getActivity(),WaitCheckActivity.class);
                        break;
                    case ConstantData.COMPLETE_FIRST:
                        intent = new Intent(getActivity(),CompletedActivity.class);
                        break;
                    case ConstantData.TODAY_FIRST:
                        intent = new Intent(getActivity(),TodayWorkDetailActivity.class);
                        mBottomBarLayout.hideMsg(ConstantData.TODAY_FIRST);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    getActivity().startActivity(intent);
                }

                // Selecting any item other than upload swaps the upload item's selected icon for
                // had_upload. Selecting upload itself returns before that.
                if(currentPosition==ConstantData.UP_LOAD_FIRST){
                    return;
                }
                BottomBarItem item = mBottomBarLayout.getBottomItem(ConstantData.UP_LOAD_FIRST);
                item.setSelectedIcon(R.mipmap.had_upload);
            }
        });
    }

    /**
     * 对话框基本设置
     */
    private void initDialogConfig(View contentView, float width, float height, float alpha, boolean cancelable) {
        //初始化 alertDialog
        if (mWarnDialog == null) {
            // Only the first call builds the dialog, so contentView is used once. Later calls
            // reuse the existing dialog and its old view until it is set to null.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(contentView).setCancelable(cancelable);
            mWarnDialog = builder.create();
        }

        // The window attributes are changed after show(), so the size and alpha set below apply to
        // the window that is shown.
        mWarnDialog.show();

        //初始化 对话框某些参数
        Window dialogWindow = mWarnDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager manager = getActivity().getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Display d = manager.getDefaultDisplay();
        // Sizes are fractions of the display, truncated to int. On a 1080x1920 screen, 0.9 width
        // and 0.4 height give 972x768 pixels.
        p.width = (int) (d.getWidth() * width); //宽度
        p.height = (int) (d.getHeight() * height);  //高度
        p.alpha = alpha; //透明度
        mWarnDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);  //设置对话框背景透明
        mWarnDialog.getWindow().setAttributes(p);
    }

    /**
     * 取消提示框
     */
    private void dismissWarnDialog() {
        // The reference is cleared only when the dialog was showing. The next initDialogConfig
        // then builds a fresh dialog with the new view.
        if (mWarnDialog != null && mWarnDialog.isShowing()) {
            mWarnDialog.dismiss();
            mWarnDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the fragment goes away, so its window is not left
        // attached to the finishing activity.
        if (mWarnDialog != null) {
            if (mWarnDialog.isShowing()) {
                mWarnDialog.dismiss();
            }
            mWarnDialog = null;
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // tv_handle_after and tv_handle_now live in the warning dialog's view. The other ids
        // belong to this fragment's layout.
        switch (v.getId()) {
            case R.id.tv_handle_after:
                dismissWarnDialog();
                break;
            case R.id.tv_handle_now:
                dismissWarnDialog();
                // Both dialog buttons close the dialog. "Now" then opens the wait-check screen.
                startActivity(new Intent(getActivity(), WaitCheckActivity.class));
                break;
            case R.id.ll_notice_item:
                intent = new Intent(getActivity(),AnnounceActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_fragment_first_back:
                // The back text closes the whole host activity, not just this tab.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFirstSuccess(List<FirstData> entityList) {
        // A null or empty list is ignored quietly. On success the model always sends one entry.
        if (entityList == null || (entityList != null && entityList.size() <= 0)) {
            return;
        }
        FirstData entity = entityList.get(0);

        // The badge on the wait-check item shows the server's pending count, such as 5 for
        // wait_check_count 5.
        mBottomBarLayout.setUnread(ConstantData.WAIT_CHECK_FIRST, entity.wait_check_count);

        // The flag is static on APApplication. It is cleared before the dialog is built, so later
        // resumes skip the dialog until something sets the flag again.
        if (APApplication.is_first_show) {
            APApplication.is_first_show = false;
            mWarnDialogView = UIUtils.getViewById(getActivity(),R.layout.dialog_show_warn);
            mWarnDialogView.findViewById(R.id.tv_handle_after).setOnClickListener(this);
            mWarnDialogView.findViewById(R.id.tv_handle_now).setOnClickListener(this);

            tv_first_finish_date = mWarnDialogView.findViewById(R.id.tv_first_finish_date);
            // Concatenating with "" turns the int count into text, so a count of 12 shows as "12".
            tv_first_finish_date.setText(entity.count+"");
            // The dialog covers 90% of the width and 40% of the height at 0.9 alpha. It cannot be
            // cancelled, so only its two buttons close it.
            initDialogConfig(mWarnDialogView, 0.9f, 0.4f, 0.9f, false);
        }
    }

    @Override
    public void onFirstFailure(String msg) {
        // Both server messages and exception text reach the user as a short toast.
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRequestDialog() {
        UIUtils.showProgressDialog(getActivity(), "加载中...");
    }

    @Override
    public void disRequestDialog() {
        UIUtils.dismissProgressDialog();
    }

}
