/*
 * Runs the main screen: five fragments are paged in a ViewPager that is tied to a bottom bar, and
 * position 2 holds the check page. A sticky CheckDataEvent, posted when a case is picked in
 * UploadedActivity, is taken while this screen is started, switches the pager to position 2 and
 * passes the case to the registered check listener. Bottom-bar selections are passed on to a page
 * listener, and activity results go to a registered callback. On startup a stored 401 from
 * OkHttpUtils sends the user back to login.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.ralvavo.http.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.bean.CheckDataEvent;
import mysf.ztbr.tongz.sanitation.check.IMainMenuCheckFragmentListener;
import mysf.ztbr.tongz.sanitation.fragment.CheckFragment2;
import mysf.ztbr.tongz.sanitation.fragment.FirstFragment;
import mysf.ztbr.tongz.sanitation.fragment.MapFragment;
import mysf.ztbr.tongz.sanitation.fragment.NoticeFragment;
import mysf.ztbr.tongz.sanitation.fragment.PersonalFragment;
import mysf.ztbr.tongz.sanitation.utils.AppManager;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the tab pages and relays events and results to listeners that other code registers through
 * the setters below.
 */
public class MainMenuActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.bottom_bat_menu)
    BottomBarLayout mBottomBarLayout;

    /**
     * The order of adds in initData fixes each tab's position, and position 2 (CheckFragment2) is
     * the one the "NEW" badge, the sticky event and the listener skip all rely on.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    public void setFullScreen() {
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏
    }

    @Override
    protected void initView() {
        // RESPONSE_CODE is a shared static, so a 401 stored by an earlier request is acted on
        // here; it is reset to -1 first so that later checks do not react to the same 401 again.
        // The message means "verification expired, please log in again", and AppManager's
        // removeAll is called before LoginActivity is started.
        if (OkHttpUtils.RESPONSE_CODE == 401) {
            OkHttpUtils.RESPONSE_CODE = -1;
            UIUtils.showMessage("验证过期，请重新登录", Toast.LENGTH_SHORT);
            AppManager.getInstance().removeAll();
            start2Activity(LoginActivity.class, null);
        }

    }


    /**
     * Single slot: a later setter call replaces the earlier callback, and while it is null results
     * are only logged.
     */
    private IOnActivityForResult mIOnActivityForResult;

    public void setIOnActivityForResult(IOnActivityForResult mIOnActivityForResult) {
        this.mIOnActivityForResult = mIOnActivityForResult;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events reach this screen only
        // while it is started; a sticky event posted while it was stopped is delivered as soon as
        // it registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Example: a case tapped in UploadedActivity is posted sticky, that
     * screen finishes, and when this one starts again the event selects page 2 and hands
     * cd.checkData to the listener. If no listener is set, the data is dropped because the sticky
     * event has already been removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(CheckDataEvent cd) {
        // Taken once: left sticky, it would refill the form at every later start of this screen.
        EventBus.getDefault().removeStickyEvent(cd);
        mVpContent.setCurrentItem(2);
        if (iMainMenuCheckFragmentListener != null) {
            iMainMenuCheckFragmentListener.checkData2CheckFragment(cd.checkData);
        }
    }

    /**
     * Receives the case carried by a CheckDataEvent; null means the case is not passed on.
     */
    private IMainMenuCheckFragmentListener iMainMenuCheckFragmentListener;

    public void setIMainMenuCheckFragmentListener(IMainMenuCheckFragmentListener iMainMenuCheckFragmentListener) {
        this.iMainMenuCheckFragmentListener = iMainMenuCheckFragmentListener;
    }

    /**
     * Told of every bottom-bar selection except position 2.
     */
    private OnPageCheckChangeListener onPageCheckChangeListener;

    public void setOnPageChangeListener(OnPageCheckChangeListener onPageCheckChangeListener) {
        this.onPageCheckChangeListener = onPageCheckChangeListener;
    }

    @Override
    protected void initData() {
        /**
         * 添加页卡视图
         */
        mFragmentList.add(new FirstFragment());
        mFragmentList.add(new MapFragment());
        mFragmentList.add(new CheckFragment2());
        mFragmentList.add(new NoticeFragment());
        mFragmentList.add(new PersonalFragment());
        // Called after the list is filled, because the adapter set there reads mFragmentList for
        // its items and count.
        initListener();

    }


    private void changeFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.commit();
    }

    private void initListener() {

        // Badge on the check tab; it stays until position 2 is selected.
        mBottomBarLayout.setMsg(2, "NEW");

        mVpContent.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

        // Linked after the adapter is set, so the bar and the pager share the five pages.
        mBottomBarLayout.setViewPager(mVpContent);


        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final BottomBarItem bottomBarItem, int previousPosition, final int currentPosition) {
                Log.i("MainActivity", "position: " + currentPosition);
                // Example: selecting position 2 hides its badge and does not call onPageCheck,
                // while moving from 2 to 3 calls onPageCheck(3).
                if (currentPosition == 2) {
                    mBottomBarLayout.hideMsg(2);
                }
                if(onPageCheckChangeListener!=null){
                    if(currentPosition!=2){
                        onPageCheckChangeListener.onPageCheck(currentPosition);
                    }
                }
                // Selecting position 0 again returns before the icon reset; any other selection
                // sets item 0's selected icon to tab_home_selected.
                if (currentPosition == 0 && previousPosition == currentPosition) {
                    return;
                }

                mBottomBarLayout.getBottomItem(0).setSelectedIcon(R.mipmap.tab_home_selected);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("MainMenuActivity", requestCode + "=====" + resultCode + ">>>>>>>>>>>>>>>>>>>>>>>>>");
        // Results reach a fragment only through this callback.
        if (mIOnActivityForResult != null) {
            mIOnActivityForResult.onActivityForResult(requestCode, resultCode, data);

        }
    }

    /**
     * Returns the fragment instances created in initData instead of building new ones, so the
     * count is always mFragmentList.size(), which is five here.
     */
    class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling, including back, is left to go2back from BaseActivity.
        return go2back(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sets the application-wide is_first_show flag back to true when this screen is destroyed.
        APApplication.is_first_show = true;
    }

    /**
     * Receives every onActivityResult of this activity unchanged.
     */
    public interface IOnActivityForResult {
        void onActivityForResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_menu;
    }

    /**
     * Receives the position of each bottom-bar selection other than 2.
     */
    public interface OnPageCheckChangeListener {
        void onPageCheck(int position);
    }
}
