/*
 * Shows the details of one completed case, read as a serialized CheckData from the launching
 * intent's "data" extra. initView fills the title, parses the case's picture list into full URLs
 * and takes its first video, then posts Handler messages that reveal the matching grid and video
 * WebView. It also asks the presenter for the case's return records; onReturnPicDataSuccess later
 * adds the follow-up pictures and videos, the check time, the second content text and the number
 * of returns. The two WebViews load local asset pages and can read the current video URLs through
 * the JavaScript interface methods sendVideoUrl3 and sendVideoUrl4.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmetro.flybanner.FlyBanner;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.adapter.PicAdapter;
import mysf.ztbr.tongz.sanitation.check.data.CheckData;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.first.data.ImageItem;
import mysf.ztbr.tongz.sanitation.returnpic.IGetReturnPicView;
import mysf.ztbr.tongz.sanitation.returnpic.data.ReturnPicData;
import mysf.ztbr.tongz.sanitation.returnpic.present.GetReturnPicPresentImpl;
import mysf.ztbr.tongz.sanitation.returnpic.present.IGetReturnPicPresent;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

import static mysf.ztbr.tongz.sanitation.http.Urls.URL_HTTP_BASE;

/**
 * Acts as the presenter's view, so the request started in initView reports back through the
 * onReturnPicData and progress-dialog callbacks below.
 */
public class CompletedDetailtActivity extends BaseActivity implements FlyBanner.onBannerItemClickListener, View.OnClickListener, IGetReturnPicView, PicAdapter.OnItemClickListener {

    @BindView(R.id.img_common_title_back)
    ImageView img_common_title_back;
    @BindView(R.id.tv_common_title_content)
    TextView tv_common_title_content;

    @BindView(R.id.img_play_completed_detail_1)
    ImageView img_play_completed_detail_1;
    @BindView(R.id.img_play_completed_detail_2)
    ImageView img_play_completed_detail_2;

    @BindView(R.id.recycler_wait_check_detail3)
    RecyclerView recycler_wait_check_detail3;

    @BindView(R.id.recycler_wait_check_detail4)
    RecyclerView recycler_wait_check_detail4;

    @BindView(R.id.tv_picture3)
    TextView tv_picture3;
    @BindView(R.id.tv_picture4)
    TextView tv_picture4;

    @BindView(R.id.tv_completed_detail_upload_person)
    TextView tv_completed_detail_upload_person;
    @BindView(R.id.tv_completed_detail_department_type)
    TextView tv_completed_detail_department_type;
    @BindView(R.id.tv_completed_detail_addr)
    TextView tv_completed_detail_addr;
    /**
     * Bound from the view id tv_com_detail_money, which differs from the field name, so search for
     * that id when changing the layout.
     */
    @BindView(R.id.tv_com_detail_money)
    TextView tv_completed_detail_money;
    @BindView(R.id.tv_completed_detail_regulations)
    TextView tv_completed_detail_regulations;

    @BindView(R.id.tv_completed_detail_chufa_yiju)
    TextView tv_completed_detail_chufa_yiju;

    @BindView(R.id.tv_completed_detail_chufa_type)
    TextView tv_completed_detail_chufa_type;

    @BindView(R.id.tv_completed_detail_upload_time)
    TextView tv_completed_detail_upload_time;

    @BindView(R.id.tv_completed_detail_check_time)
    TextView tv_completed_detail_check_time;

    @BindView(R.id.tv_completed_detail_content1)
    TextView tv_completed_detail_content1;

    @BindView(R.id.tv_tuihui_content)
    TextView tv_tuihui_content;
    @BindView(R.id.tv_completed_detail_content2)
    TextView tv_completed_detail_content2;



    FlyBanner flyBanner_before_completed;
    FlyBanner flyBanner_after_completed;

    private SensorManager sensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    /**
     * Set from the intent in initView; initDataView and the video and picture parsing all
     * dereference it.
     */
    private CheckData mCheckData;
    private PicAdapter picAdapter3;
    private PicAdapter picAdapter4;
    private boolean isPlaying = true;
    private List<ImageItem> mListDataBefore = new ArrayList<>();
    private List<ImageItem> mListDataAfter = new ArrayList<>();
    private boolean isPlayingBefore = false;
    private boolean isPlayingAfter = false;
    /**
     * Full URLs of the case's own pictures, built in initView by putting URL_HTTP_BASE in front of
     * each entry of pic_list.
     */
    private List<String> picUrls3;
    public static String mLongitude = "";
    public static String mLatitude = "";
    public static String mAddressStr = "";
    private String updateTime;
    private String updateContent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_completed_detail;
    }

    /**
     * requestWindowFeature only takes effect before the content view is set, so this has to run
     * before the layout is inflated.
     */
    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {

        // The presenter is created at most once and receives this activity as its view for the
        // callbacks.
        if (mIGetReturnPicPresent == null) {
            mIGetReturnPicPresent = new GetReturnPicPresentImpl(this);
        }
        tv_common_title_content.setText("已处理案例");
        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompletedDetailtActivity.this.finish();
            }
        });
        flyBanner_before_completed = findViewById(R.id.flyBanner_before_completed);
        flyBanner_after_completed = findViewById(R.id.flyBanner_after_completed);
        flyBanner_before_completed.setOnBannerItemClickListener(this);
        flyBanner_after_completed.setOnBannerItemClickListener(this);
        //处置前图片
        recycler_wait_check_detail3.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recycler_wait_check_detail4.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // The adapters get their real lists later, through setNewData in the handler, once the
        // URLs have been collected.
        picAdapter3 = new PicAdapter(this, picUrls3, this);
        picAdapter4 = new PicAdapter(this, picUrls4, this);
        picUrls3 = new ArrayList<>();
        picUrls4 = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            mCheckData = (CheckData) intent.getSerializableExtra("data");
        }
        // Passes obj_id both as it is and as a string; the result arrives at
        // onReturnPicDataSuccess or onReturnPicDataFailure.
        mIGetReturnPicPresent.getReturnPicDataRequest(mCheckData.obj_id, mCheckData.obj_id + "");

//处置前数据
        String video_list = mCheckData.video_list;
//只取第一个视频
        if (!DeviceUtils.isEmpty(video_list)) {
            // Only the first video is used: "a.mp4&b.mp4" gives URL_HTTP_BASE +
            // "v1/record/video_data/?file_path=a.mp4".
            if (video_list.contains("&")) {
                String[] split = video_list.split("&");
                videoUrlPlay3 = URL_HTTP_BASE + "v1/record/video_data/?file_path=" + split[0];
            } else {
                videoUrlPlay3 = URL_HTTP_BASE + "v1/record/video_data/?file_path=" + video_list;
            }

            if (!DeviceUtils.isEmpty(videoUrlPlay3)) {
                // The message is queued, not handled at once, so the page load happens after
                // initView returns, by which time initWebiew has already attached the JavaScript
                // interface the page needs.
                mHandler.sendEmptyMessage(ConstantData.Play_WebView_Waitcheck3);
            }
        }


        String pic_list = mCheckData.pic_list;
        if (!DeviceUtils.isEmpty(pic_list)) {
            // Every entry is kept: "a.jpg&b.jpg" adds URL_HTTP_BASE + "a.jpg" and URL_HTTP_BASE +
            // "b.jpg"; String.split drops trailing empty pieces, so "a.jpg&" adds only one URL.
            if (pic_list.contains("&")) {
                String[] split = pic_list.split("&");
                if (split.length > 0) {
                    for (String s : split) {
                        picUrls3.add(URL_HTTP_BASE + s);
                    }
                }
            } else {
                picUrls3.add(URL_HTTP_BASE + pic_list);
            }
            // The grid and the before banner are revealed only when at least one picture URL was
            // collected.
            if (picUrls3 != null && picUrls3.size() > 0) {
                mHandler.sendEmptyMessage(ConstantData.PLAY_IMG_BEFORE);
            }
        }


        // Runs before the queued WebView messages are handled, so the settings and the interface
        // are in place when the pages load.
        initWebiew();
    }

    //处置前webview
    @BindView(R.id.webView_wait_check3)
    WebView webView_wait_check3;
    @BindView(R.id.webView_wait_check4)
    WebView webView_wait_check4;
    public WebSettings mWebSetting3;
    public WebSettings mWebSetting4;
    /**
     * Read by the asset pages through sendVideoUrl3 and sendVideoUrl4; they stay empty until a
     * video list has been parsed.
     */
    String videoUrlPlay3 = "";
    String videoUrlPlay4 = "";

    private void initWebiew() {

        // Both WebViews get UTF-8 as the default encoding and JavaScript turned on, which the
        // video pages need in order to call back into this activity.
        mWebSetting3 = webView_wait_check3.getSettings();
        mWebSetting4 = webView_wait_check4.getSettings();

        mWebSetting3.setDefaultTextEncodingName("utf-8");//设置编码格式
        mWebSetting4.setDefaultTextEncodingName("utf-8");//设置编码格式
        //支持js
        mWebSetting3.setJavaScriptEnabled(true);
        mWebSetting4.setJavaScriptEnabled(true);
        webView_wait_check3.setVerticalScrollBarEnabled(false);
        webView_wait_check4.setHorizontalScrollBarEnabled(false);
        // Both views register this activity under the same name, so either page can call both
        // sendVideoUrl3 and sendVideoUrl4.
        webView_wait_check3.addJavascriptInterface(this, "AndroidVideoUrl2");
        webView_wait_check4.addJavascriptInterface(this, "AndroidVideoUrl2");

    }

    /**
     * WebView calls JavascriptInterface methods on its own background thread, so this returns
     * whatever value the field holds at that moment, which can change after
     * onReturnPicDataSuccess.
     */
    @JavascriptInterface
    public String sendVideoUrl3() {
        return videoUrlPlay3;
    }

    @JavascriptInterface
    public String sendVideoUrl4() {
        return videoUrlPlay4;
    }


    /**
     * Needs mCheckData and both banners, which initView sets, so it relies on initView having run
     * first.
     */
    @Override
    protected void initData() {

        initDataView();
        // Each banner starts with one fixed item; the before banner gets these settings again and
        // starts scrolling only when PLAY_IMG_BEFORE is handled.
        mListDataBefore.add(new ImageItem("https://ss0.baidu.com/94o3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=bd08307d4b166d222777129476220945/b3b7d0a20cf431ad231cf48f4336acaf2fdd98be.jpg", "第1幅画"));
        mListDataAfter.add(new ImageItem("https://ss2.baidu.com/-vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=e648595ff01986185e47e8847aed2e69/0b46f21fbe096b63a377826e04338744ebf8aca6.jpg", "第1幅画"));

        flyBanner_before_completed.setSource(mListDataBefore);
        flyBanner_after_completed.setSource(mListDataAfter);


        // An android.resource URI that points at the video bundled as R.raw.test_video_play inside
        // this app's package.
        beforePath = "android.resource://" + getPackageName() + "/" + R.raw.test_video_play;

    }

    private void initVideoPlayerAfter() {
    }

    private void initVideoPlayerBefore() {
    }

    private List<String> picUrls4;
    /**
     * Created with the default constructor, so messages run on the looper of the thread that built
     * the activity, which serializes them with the lifecycle methods.
     */
    private Handler mHandler = new Handler() {
        private int process = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Reveals the before grid, gives the adapter the collected URLs and configures and
                // starts the before banner.
                case ConstantData.PLAY_IMG_BEFORE:
                    tv_picture3.setVisibility(View.VISIBLE);
                    recycler_wait_check_detail3.setVisibility(View.VISIBLE);
                    picAdapter3.setNewData(picUrls3);
                    recycler_wait_check_detail3.setAdapter(picAdapter3);

                    flyBanner_before_completed.setLeftScroll(true)
                            .setStopWhenTouch(true)//触摸停止滚动
                            .setMargins(200f, 0f, 30f)
                            .setIndicator(R.drawable.rb_selector, 30, 20, 0)
                            .setSource(mListDataBefore)
                            .startScroll();
                    break;
                // Sent from onReturnPicDataSuccess after follow-up picture URLs have been added to
                // picUrls4.
                case ConstantData.PLAY_IMG_AFTER:
                    tv_picture4.setVisibility(View.VISIBLE);
                    recycler_wait_check_detail4.setVisibility(View.VISIBLE);
                    picAdapter4.setNewData(picUrls4);
                    recycler_wait_check_detail4.setAdapter(picAdapter4);

                    break;

                // Shows WebView 3 and loads its asset page; handling this again reloads the page,
                // so it reads the latest videoUrlPlay3.
                case ConstantData.Play_WebView_Waitcheck3:
                    webView_wait_check3.setVisibility(View.VISIBLE);
                    webView_wait_check3.loadUrl("file:///android_asset/playvideo3.html");
                    webView_wait_check3.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }

                        // Loads every navigated URL inside the same WebView and returns true, so
                        // links are not handed to another app.
                        @Override
                        @Deprecated
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    break;
                // Same flow as the WebView 3 case, for the follow-up video in videoUrlPlay4.
                case ConstantData.Play_WebView_Waitcheck4:
                    webView_wait_check4.setVisibility(View.VISIBLE);
                    webView_wait_check4.loadUrl("file:///android_asset/playvideo4.html");
                    webView_wait_check4.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }

                        @Override
                        @Deprecated
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });

                    break;
            }
        }
    };
    String beforePath = "";


    @Override
    public void onClick(View v) {
        // Maps each play icon to a message code that is posted to mHandler.
        switch (v.getId()) {
            case R.id.img_play_completed_detail_1:
                mHandler.sendEmptyMessage(ConstantData.VIDEO_PLAY_BEFORE);
                break;
            case R.id.img_play_completed_detail_2:
                mHandler.sendEmptyMessage(ConstantData.VIDEO_PLAY_AFTER);
                break;
        }
    }

    @Override
    public void onClick(int position) {

    }


    @Override
    public void onBackPressed() {
        // When the video player handles the back press (for example by leaving full screen), the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //listen the sensor to switch fullscreen automatically
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Copies the case fields straight into the labels; the check time set here is replaced later
     * if a return record arrives.
     */
    private void initDataView() {
        tv_completed_detail_upload_person.setText(mCheckData.recorder);
        tv_completed_detail_department_type.setText(mCheckData.case_types);
        tv_completed_detail_addr.setText(mCheckData.address);
        // Adding "" turns the value into a string so setText shows it as text; if the field is
        // numeric, passing it on its own would pick the resource-id overload instead.
        tv_completed_detail_money.setText(mCheckData.punish_paied + "");
        tv_completed_detail_regulations.setText(mCheckData.regulations);
        tv_completed_detail_chufa_type.setText(mCheckData.check_type);
        tv_completed_detail_chufa_yiju.setText(mCheckData.punish_base);
        tv_completed_detail_upload_time.setText(mCheckData.create_time);
        tv_completed_detail_check_time.setText(mCheckData.update_time);
        tv_completed_detail_content1.setText(mCheckData.case_name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the accelerometer updates and releases every player, so no video keeps playing
        // while the activity is paused.
        sensorManager.unregisterListener(sensorEventListener);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private IGetReturnPicPresent mIGetReturnPicPresent;

    /**
     * Only the first record is read; the return count counts the returns (chat_type 1) in the whole
     * list. A null or empty list changes nothing on screen.
     */
    @Override
    public void onReturnPicDataSuccess(List<ReturnPicData> dataList) {

        if (dataList != null && dataList.size() > 0) {

            // A null first record skips all the media parsing, but the return count below is still
            // shown.
            ReturnPicData returnPicData = dataList.get(0);
            if (returnPicData != null) {
                String pic_list = returnPicData.pic_list;
                if (!DeviceUtils.isEmpty(pic_list)) {
                    String imgs[] = pic_list.split("&");
                    if (imgs.length > 0) {
                        for (String img : imgs) {
                        }
                    }
                }
                String video_list = returnPicData.video_list;
                if (!DeviceUtils.isEmpty(video_list)) {
                    // Replaces the case's own video URL in videoUrlPlay3 and reloads WebView 3, so
                    // the first video of the return record wins over the one parsed in initView.
                    if (video_list.contains("&")) {
                        String[] split = video_list.split("&");
                        videoUrlPlay3 = URL_HTTP_BASE + "v1/record/video_data/?file_path=" + split[0];
                    } else {
                        videoUrlPlay3 = URL_HTTP_BASE + "v1/record/video_data/?file_path=" + video_list;
                    }
                    if (!DeviceUtils.isEmpty(videoUrlPlay3)) {
                        mHandler.sendEmptyMessage(ConstantData.Play_WebView_Waitcheck3);
                    }

                }

                String zhenggai_pic_list = returnPicData.zhenggai_pic_list;
                if (!DeviceUtils.isEmpty(zhenggai_pic_list)) {
                    // Appends to picUrls4 without clearing it, so a second successful response
                    // adds its URLs after the first one's.
                    if (zhenggai_pic_list.contains("&")) {
                        String[] split = zhenggai_pic_list.split("&");
                        if (split.length > 0) {
                            for (String s : split) {
                                picUrls4.add(URL_HTTP_BASE + s);
                            }
                        }
                    } else {
                        picUrls4.add(URL_HTTP_BASE + zhenggai_pic_list);
                    }
                    if (picUrls4 != null && picUrls4.size() > 0) {
                        mHandler.sendEmptyMessage(ConstantData.PLAY_IMG_AFTER);
                    }
                }
                String zhenggai_video_list = returnPicData.zhenggai_video_list;
                if (!DeviceUtils.isEmpty(zhenggai_video_list)) {
                    if (zhenggai_video_list.contains("&")) {
                        String[] split = zhenggai_video_list.split("&");
                        // Only the first follow-up video is used, in the same URL form as the case
                        // video.
                        videoUrlPlay4 = URL_HTTP_BASE + "v1/record/video_data/?file_path=" + split[0];
                    } else {
                        videoUrlPlay4 = URL_HTTP_BASE + "v1/record/video_data/?file_path=" + zhenggai_video_list;
                    }
                    if (!DeviceUtils.isEmpty(videoUrlPlay4)) {
                        mHandler.sendEmptyMessage(ConstantData.Play_WebView_Waitcheck4);
                    }
                }
                // Overrides the check time that initDataView took from mCheckData.
                updateTime = returnPicData.update_time;
                tv_completed_detail_check_time.setText(updateTime);
                tv_completed_detail_content2.setText(returnPicData.content2);

            }
            // Shown whenever the list is non-empty, even if its first record is null.
            tv_tuihui_content.setVisibility(View.VISIBLE);
            // 只统计退回记录: two returns display "退回次数:  2次".
            int returnCount = 0;
            for (ReturnPicData data : dataList) {
                if (data.chat_type == 1) returnCount++;
            }
            tv_tuihui_content.setText("退回次数:  " + returnCount + "次");

        }
    }


    @Override
    public void onReturnPicDataFailure(String err) {
        // Shows the presenter's error text in a short toast; the screen keeps the data from
        // mCheckData.
        UIUtils.showMessage(err, Toast.LENGTH_SHORT);
    }

    @Override
    public void showReturnPicRequestDialog() {
        // Called by the presenter around the request, paired with disReturnPicRequestDialog.
        showProgressDialog("正在加载中...");
    }

    @Override
    public void disReturnPicRequestDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onItemClick(int position) {

    }
}
