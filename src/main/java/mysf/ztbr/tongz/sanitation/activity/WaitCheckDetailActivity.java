/*
 * Shows one case awaiting review, passed in as a serialized CheckData under the "data" extra, and
 * lets the reviewer either close it or send it back with a description, photos and a recorded
 * video. initView parses the case's own picture and video lists and queues mHandler messages that
 * fill the first picture grid and the first WebView player. Meanwhile a presenter fetches the
 * rectification records, and the first record fills the second grid, the second player and the
 * update* fields. Closing is refused until one of those fields holds something. Sending back runs
 * as a fixed chain: video upload, then picture upload, then a COMMIT_DATA_HANDLER message that
 * builds the return request from the uploaded paths.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;
import com.zhaoss.weixinrecorded.view.MyVideoView;
import com.ralvavo.http.OkHttpUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.adapter.GridImageAdapter;
import mysf.ztbr.tongz.sanitation.adapter.PicAdapter;
import mysf.ztbr.tongz.sanitation.check.data.CheckData;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.constant.view.FullyGridLayoutManager;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.http.Urls;
import mysf.ztbr.tongz.sanitation.returnpic.IGetReturnPicView;
import mysf.ztbr.tongz.sanitation.returnpic.data.ReturnPicData;
import mysf.ztbr.tongz.sanitation.returnpic.present.GetReturnPicPresentImpl;
import mysf.ztbr.tongz.sanitation.returnpic.present.IGetReturnPicPresent;
import mysf.ztbr.tongz.sanitation.uploadfiles.IUploadFilesView;
import mysf.ztbr.tongz.sanitation.uploadfiles.present.IUploadFilesPresent;
import mysf.ztbr.tongz.sanitation.uploadfiles.present.UploadFilesPresentImpl;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;
import mysf.ztbr.tongz.sanitation.waitcheck.IWaitCheckHandleView;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckDataRequest;
import mysf.ztbr.tongz.sanitation.waitcheck.present.IWaitCheckHandlePresent;
import mysf.ztbr.tongz.sanitation.waitcheck.present.WaitCheckHandlePresentImpl;

public class WaitCheckDetailActivity extends BaseActivity implements View.OnClickListener, IWaitCheckHandleView, IUploadFilesView,IGetReturnPicView,PicAdapter.OnItemClickListener{

    ImageView img_common_title_back;
    RecyclerView complaint_recycler_wait_check;
    TextView tv_common_title_content;
    TextView tv_wait_check_detail_upload_person;
    TextView tv_wait_check_detail_addr;
    TextView tv_wait_check_detail_time;
    TextView tv_wait_check_department_type;
    TextView tv_wait_check_detail_desc_xianchang;
    TextView tv_wait_check_detail_desc_zhgai;
    TextView tv_wait_check_detail_time_zhgai;
    TextView tv_wait_check_detail_desc_return;
    EditText edit_wait_check_upload_person;
    EditText editText_wait_check_detail_desc_content;
    Button btn_take_photo_wait_check;
    Button btn_wait_check_finish;
    Button btn_wait_check_return;
    LinearLayout ll_wait_check_video_payler;
    LinearLayout ll_take_photo_wait_check_detail;
    MyVideoView my_video_wait_check;
    TextView tv_picture1;
    RecyclerView recycler_wait_check_detail1;
    TextView tv_picture2;
    RecyclerView recycler_wait_check_detail2;
    JCVideoPlayerStandard videoplayer3;
    JCVideoPlayerStandard videoplayer4;
    WebView webView_wait_check1;
    WebView webView_wait_check2;
    /**
     * Read by page script through sendVideoUrl1 and sendVideoUrl2. Both start empty and are set to
     * a video_data URL built from the first "&" entry of a video list.
     */
    String videoUrlPlay1 = "";
    String videoUrlPlay2 = "";

    private int themeId = R.style.picture_default_style;
    private int aspect_ratio_x = 0, aspect_ratio_y = 0;
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Upper bound for the picker and for the selection grid; the picker's lower bound is 1.
     */
    private int maxSelectNum = 6;
    /**
     * Media last returned by the picker under request code 188. The grid shows it, and the picker
     * is reopened with it preselected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Grid of picked media with an add tile that opens the picker through onAddPicClickListener.
     */
    private GridImageAdapter footadapter;//媒体图片(视频和图片)
    private AlertDialog mCameraDialog;
    private View mCameraDialogView;
    /**
     * The case under review. Its obj_id identifies it in the return-record request, the close
     * request and the return request.
     */
    private CheckData mCheckData;
    /**
     * Presenters created once in initView. They report back through the view interfaces this
     * activity implements.
     */
    private IWaitCheckHandlePresent mIWaitCheckHandlePresent;
    private IUploadFilesPresent mIUploadFilesPresent;
    private IGetReturnPicPresent mIGetReturnPicPresent;

    String videoPath = "";
    /**
     * Holds at most one file, the last recording, because onActivityForVideo clears the list
     * before adding. A long press on the preview empties it again.
     */
    List<File> mVideoFiles = new ArrayList<>();
    /**
     * Files sent in the picture upload. Before each return with attachments it is cleared and
     * refilled from mPicFilesCache.
     */
    List<File> picFiles = new ArrayList<>();
    /**
     * Copy of the picked image files, filled together with picFiles in onActivityResult.
     */
    List<File> mPicFilesCache = new ArrayList<>();

    /**
     * URLs of the case's own pictures for the first grid; picUrls2 holds rectification pictures
     * for the second grid.
     */
    private List<String> picUrls1;
    private PicAdapter picAdapter1;
    private List<String> picUrls2;
    private PicAdapter picAdapter2;
    private StringBuilder sbPicUrl = new StringBuilder();

    private SensorManager sensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    /**
     * Tap-toggle state of the recorded preview. It starts true because the preview starts playing
     * on its own once prepared.
     */
    boolean isPlaying = true;

    /**
     * Settings of the two player WebViews, configured in initWebiew.
     */
    public WebSettings mWebSetting; //webview播放设置
    public WebSettings mWebSetting2; //webview播放设置

    /**
     * Server paths returned by the uploads: "data" of the video upload, and the picture
     * presenter's result. COMMIT_DATA_HANDLER puts each into the request only when it is
     * non-empty.
     */
    private String pic_path_list = "", video_path_list = "";
    /**
     * Set only in onReturnPicDataSuccess from the first rectification record. If it and the
     * picture and video fields are all empty, the finish button refuses to close the case.
     */
    private String updateContent;
    private String updateVideo;
    /**
     * Last rectification picture URL. Like updateVideo, only its emptiness is read, in the finish
     * check.
     */
    private String updatePicture;
    /**
     * Rectification time, shown next to the rectification description.
     */
    private String updateTime;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_check_detail;
    }

    @Override
    public void setFullScreen() {
        // requestWindowFeature throws if called after content has been added, so this must run
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
    }

    @Override
    protected void initView() {
        // A missing intent leaves mCheckData null, and the next lines dereference it.
        Intent intent = getIntent();
        if(intent != null) {
            mCheckData = ((CheckData) intent.getSerializableExtra("data"));
        }
        // Each presenter is created only if absent and calls back into this activity.
        if(mIWaitCheckHandlePresent == null) mIWaitCheckHandlePresent = new WaitCheckHandlePresentImpl(this);
        if(mIUploadFilesPresent == null) mIUploadFilesPresent = new UploadFilesPresentImpl(this);
        if(mIGetReturnPicPresent == null) mIGetReturnPicPresent = new GetReturnPicPresentImpl(this);
        // The request starts at once, passing the case id both as a number and as its string form.
        mIGetReturnPicPresent.getReturnPicDataRequest(mCheckData.obj_id,""+mCheckData.obj_id);
        btn_wait_check_finish.setOnClickListener(this);
        btn_wait_check_return.setOnClickListener(this);

        img_common_title_back = findViewById(R.id.img_common_title_back);
        tv_common_title_content = findViewById(R.id.tv_common_title_content);
        // Both case-picture grids use three columns.
        recycler_wait_check_detail1.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 3));
        recycler_wait_check_detail2.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 3));
        // picUrls1 and picUrls2 are assigned only further down. These adapters get their lists
        // later, through setNewData in the 10008 and 10009 handler cases.
        picAdapter1 = new PicAdapter(this, picUrls1, this);
        picAdapter2 = new PicAdapter(this, picUrls2, this);

        tv_common_title_content.setText("待审核案例");
        img_common_title_back.setVisibility(View.VISIBLE);
        // The back arrow drops picked files and the camera dialog before closing. It bypasses
        // onBackPressed, so the player library's back handling does not run.
        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoFiles.clear();
                picFiles.clear();
                if (mCameraDialog != null) mCameraDialog.cancel();
                mCameraDialog = null;
                finish();
            }
        });

        // Both lists must exist before the parsing below and before onReturnPicDataSuccess appends
        // to picUrls2.
        picUrls1 = new ArrayList<>();
        picUrls2 = new ArrayList<>();
        // Only the first "&"-separated entry becomes playable. For "a.mp4&b.mp4" the player gets
        // ...?file_path=a.mp4.
        String video_list = mCheckData.video_list;
        if(!DeviceUtils.isEmpty(video_list)) {
            if(video_list.contains("&")) {
                String[] arrVideo = video_list.split("&");
                videoUrlPlay1 = Urls.URL_HTTP_BASE + "v1/record/video_data/?file_path="+arrVideo[0];
            }else {
                videoUrlPlay1 = Urls.URL_HTTP_BASE + "v1/record/video_data/?file_path="+video_list;
            }
            if(!DeviceUtils.isEmpty(videoUrlPlay1)) {
                // The message is handled after initView returns. By then initWebiew below has
                // already enabled JavaScript and added the AndroidVideoUrl interface when the page
                // loads.
                mHandler.sendEmptyMessage(ConstantData.Play_WebView_Waitcheck1);
            }
        }

        String pic_list = mCheckData.pic_list;
        // Each "&" piece becomes the base URL plus the piece, so "x.jpg&y.jpg" gives two URLs.
        // String.split drops trailing empty pieces, so "x.jpg&" gives one.
        if(!DeviceUtils.isEmpty(pic_list)) {
            if(pic_list.contains("&")) {
                String[] arrPic = pic_list.split("&");
                if(arrPic.length>0)  {
                    for(String pic : arrPic) {
                        picUrls1.add(Urls.URL_HTTP_BASE+pic);
                    }
                }
            }else {
                picUrls1.add(Urls.URL_HTTP_BASE+pic_list);
            }
            if(picUrls1!=null && picUrls1.size()>0) {
                // Queued like the video. The grid is filled when the message runs, after
                // picAdapter1 exists.
                mHandler.sendEmptyMessage(ConstantData.WAIT_CHECK_DETAIL_PIC1_HANDLER);
            }
        }

        initWebiew();
    }

    /**
     * Both WebViews get UTF-8, JavaScript, and this activity exposed as AndroidVideoUrl, so script
     * in either page can call sendVideoUrl1 and sendVideoUrl2. Scroll bars are hidden only on the
     * first WebView.
     */
    private void initWebiew()  {
        mWebSetting = webView_wait_check1.getSettings();
        mWebSetting2 = webView_wait_check2.getSettings();
        mWebSetting.setDefaultTextEncodingName("utf-8");
        mWebSetting2.setDefaultTextEncodingName("utf-8");
        mWebSetting.setJavaScriptEnabled(true);  //设置支持javascript
        mWebSetting2.setJavaScriptEnabled(true);  //设置支持javascript
        webView_wait_check1.setVerticalScrollBarEnabled(false);    //纵向滚动条不显示
        webView_wait_check1.setHorizontalScrollBarEnabled(false);  //横向滚动条不显示
        webView_wait_check1.addJavascriptInterface(this, "AndroidVideoUrl");//添加通信接口
        webView_wait_check2.addJavascriptInterface(this, "AndroidVideoUrl");//添加通信接口
    }

    /**
     * Called from page script on a WebView thread, not the main thread. It returns the URL current
     * at that moment, which onReturnPicDataSuccess may have replaced.
     */
    @JavascriptInterface
    public String sendVideoUrl1()  {
        return videoUrlPlay1;
    }

    /**
     * URL for the second player. It stays empty unless a rectification record carries
     * zhenggai_video_list.
     */
    @JavascriptInterface
    public String sendVideoUrl2()  {
        return videoUrlPlay2;
    }

    public void callJS(String videoPath){
    }

    @Override
    protected void initData() {
        // Fills the case header fields straight from mCheckData without formatting.
        tv_wait_check_detail_upload_person.setText(mCheckData.recorder);
        tv_wait_check_detail_addr.setText(mCheckData.address);
        tv_wait_check_detail_time.setText(mCheckData.create_time);
        tv_wait_check_department_type.setText(mCheckData.case_types);
        tv_wait_check_detail_desc_xianchang.setText(mCheckData.case_name);
        btn_take_photo_wait_check.setOnClickListener(this);
        // Vertical grid of three columns for the picked media.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        complaint_recycler_wait_check.setLayoutManager(manager);
        footadapter = new GridImageAdapter(this, onAddPicClickListener);
        // The grid starts on the same list object as selectList. After a pick, onActivityResult
        // hands it the new list.
        footadapter.setImageCache(selectList);
        footadapter.setSelectMax(maxSelectNum);
        complaint_recycler_wait_check.setAdapter(footadapter);
        footadapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview kind comes from the media's MIME type: 1 opens the image pager at
                // this position over the whole selection, 2 plays the video path, 3 plays the
                // audio path.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {  //预览
                        case 1:
                            PictureSelector.create(WaitCheckDetailActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            PictureSelector.create(WaitCheckDetailActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(WaitCheckDetailActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // If storage permission is granted, the picture library's cache directory is deleted. If
        // it is refused, only a toast is shown.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(WaitCheckDetailActivity.this);
                        } else {
                            Toast.makeText(WaitCheckDetailActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Handles the page buttons and also the two options of the camera dialog, because the
        // dialog's views get this same listener.
        switch (v.getId()) {
            case R.id.tv_camera_record:  //调录像机
                // Dismissing first also clears mCameraDialog. The camera permission request then
                // follows.
                dismissWarnDialog();
                go2RecordedActivity();
                break;
            case R.id.tv_camera_take_photo:  //调拍照
                dismissWarnDialog();
                // This option opens no camera. It reveals ll_take_photo_wait_check_detail and
                // shows a prompt.
                ll_take_photo_wait_check_detail.setVisibility(View.VISIBLE);
                UIUtils.showMessage("点击拍照按钮", Toast.LENGTH_SHORT);
                break;
            case R.id.btn_take_photo_wait_check:
                // A fresh dialog view is inflated on every press, and initDialogConfig replaces
                // any earlier dialog.
                mCameraDialogView = UIUtils.getViewById(this, R.layout.dialog_record_or_take_photo);
                mCameraDialogView.findViewById(R.id.tv_camera_record).setOnClickListener(this);
                mCameraDialogView.findViewById(R.id.tv_camera_take_photo).setOnClickListener(this);
                // Dialog at 90% of the display width, 40% of its height, alpha 0.9, cancelable.
                initDialogConfig(mCameraDialogView,  0.9f, 0.4f, 0.9f, true);
                break;
            case R.id.btn_wait_check_finish:
                // Only onReturnPicDataSuccess fills these three fields. Closing therefore needs a
                // loaded rectification record with some content, picture or video.
                if(DeviceUtils.isEmpty(updateContent) && DeviceUtils.isEmpty(updatePicture) && DeviceUtils.isEmpty(updateVideo)) {
                    UIUtils.showMessage("还没有整改信息，不能结案", Toast.LENGTH_SHORT);
                    return;
                }
                // The close request carries only record_id. The outcome returns through
                // onWaitCheckCommitSuccess or onWaitCheckCommitFailure.
                WaitCheckDataRequest waitCheckDataRequest = new WaitCheckDataRequest();
                waitCheckDataRequest.record_id = mCheckData.obj_id;
                mIWaitCheckHandlePresent.commitWaitCheckDataRequest(waitCheckDataRequest);
                break;
            case R.id.btn_wait_check_return:
                // A return needs a description; attachments are optional.
                String content = DeviceUtils.getContent(editText_wait_check_detail_desc_content);
                if(DeviceUtils.isEmpty(content)) {
                    UIUtils.showMessage("案件描述不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                // With nothing attached, the return request is queued at once and no upload runs.
                if(picFiles.size()==0&&mVideoFiles.size()==0) {
                    mHandler.sendEmptyMessage(ConstantData.COMMIT_DATA_HANDLER);
                }else {
                    // Refilled from the cache so the upload matches the current selection.
                    picFiles.clear();

                    if(mPicFilesCache!=null && mPicFilesCache.size()>0) {
                        picFiles.addAll(mPicFilesCache);
                    }
                    if(mVideoFiles!=null && mVideoFiles.size()>0) {
                        //先上传视频
                        showUploadReqDialog();
                        // The video goes first. Pictures are uploaded only inside its success
                        // callback, so at most one upload runs at a time and both paths are known
                        // before the commit message.
                        HttpManager.uploadImgFiles(mVideoFiles, "attachment", new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onSuccess(JsonObject response) {
                                disUploadReqDialog();
                                // A null response only dismisses the progress dialog, and nothing
                                // is submitted.
                                if(response!=null) {
                                    try {
                                        int code = DeviceUtils.joAsInt(response, "code");
                                        // With a non-zero code no return is submitted: the
                                        // server's msg is shown, and the progress dialog has
                                        // already been dismissed.
                                        if(code==0){
                                            // "data" is the server path of the uploaded video,
                                            // later sent as video_list.
                                            video_path_list = DeviceUtils.joAsString(response, "data");
                                            // With no pictures the request is queued now.
                                            // Otherwise onUploadFilesSuccess queues it after the
                                            // picture upload.
                                            if(mIUploadFilesPresent!=null && picFiles.size()>0) {
                                                mIUploadFilesPresent.uploadFilesRequest(picFiles, "tupian");
                                            }else {
                                                mHandler.sendEmptyMessage(ConstantData.COMMIT_DATA_HANDLER);
                                            }
                                        }else {
                                            UIUtils.showMessage("上传视频失败："+DeviceUtils.joAsString(response, "msg"), Toast.LENGTH_SHORT);
                                        }
                                    }catch (Exception e) {
                                        // A parse error ends the chain here, like a non-zero code.
                                        UIUtils.showMessage("上传视频解析异常"+e.getMessage(), Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                            @Override
                            public void onFailure(String msg) {
                                // A transport failure also stops the chain. The file stays in
                                // mVideoFiles, so the next return uploads it again.
                                UIUtils.showMessage("上传视频失败："+msg, Toast.LENGTH_SHORT);
                                disUploadReqDialog();
                            }
                        });
                    }else {
                        // Pictures only: onUploadFilesSuccess stores their path and queues the
                        // commit.
                        if(mIUploadFilesPresent!=null && picFiles.size()>0) {
                            mIUploadFilesPresent.uploadFilesRequest(picFiles, "tupian");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Camera permission is requested on every call. RecordedActivity's result arrives under
     * RECORD_VIDEO_CHECK_DETAIL_REQUEST and goes to onActivityForVideo.
     */
    private void go2RecordedActivity() {
        new RxPermissions(WaitCheckDetailActivity.this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(WaitCheckDetailActivity.this, RecordedActivity.class);
                            startActivityForResult(intent, ConstantData.RECORD_VIDEO_CHECK_DETAIL_REQUEST);
                        } else {
                            Toast.makeText(WaitCheckDetailActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*初始化记录/拍视频Dialog*/
    private void initDialogConfig(View contentView, float widthProportion, float heightProportion, float alpha, boolean isCancelable){
        // Builds a new dialog from contentView every time, since the reference is cleared first.
        // The size comes from the default display and is applied after show(). On a 1080 x 1920
        // display with 0.9 and 0.4, the dialog is 972 x 768 pixels.
        mCameraDialog = null;
        if (null == mCameraDialog) {
            mCameraDialog = new AlertDialog.Builder(this)
                    .setView(contentView).setCancelable(isCancelable)
                    .create();
        }
        mCameraDialog.show();
        Window window = mCameraDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * widthProportion);
        p.height = (int) (d.getHeight() * heightProportion);
        p.alpha = alpha; // [0-1]
        // Transparent window background, so only contentView's own drawing is visible.
        mCameraDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mCameraDialog.getWindow().setAttributes(p);
    }

    /**
     * Dismisses only a dialog that is showing. A hidden dialog keeps its reference until
     * initDialogConfig or onDestroy clears it.
     */
    private void dismissWarnDialog() {
        if (mCameraDialog != null && mCameraDialog.isShowing()) {
            mCameraDialog.dismiss();
            mCameraDialog = null;
        }
    }

    //释放资源
    @Override
    protected void onDestroy() {
        // Releases the dialog and drops every picked and recorded file and the typed description.
        super.onDestroy();
        if (mCameraDialog != null) {
            if (mCameraDialog.isShowing())
                mCameraDialog.dismiss();
            mCameraDialog = null;
        }
        mVideoFiles.clear();
        mPicFilesCache.clear();
        picFiles.clear();
        editText_wait_check_detail_desc_content.setText("");
    }
    @Override
    public void onClick(int position) {

    }

    /**
     * Opens the picker for images only (chooseMode): 1 to 6 items, three per row, with a camera
     * entry and compression, and the current selection preselected. Files under 300 KB are not
     * compressed. The result comes back under request code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(WaitCheckDetailActivity.this)
                    .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(true)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or recorder changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ConstantData.RECORD_VIDEO_CHECK_DETAIL_REQUEST:
                    onActivityForVideo(data);
                    break;
                case 188:
                    // Each result replaces the earlier files in both lists instead of adding to
                    // them. The picker was opened with the earlier selection preselected, so its
                    // result is the full set.
                    picFiles.clear();
                    mPicFilesCache.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);

                    for(LocalMedia media : selectList) {
                        File file = new File(media.getPath());
                        picFiles.add(file);
                        mPicFilesCache.add(file);
                        if(sbPicUrl.length()<=0) {
                            sbPicUrl.append(media.getPath().substring(media.getPath().lastIndexOf("/")+1));
                        }else {
                            sbPicUrl.append(";"+media.getPath().substring(media.getPath().lastIndexOf("/")+1));
                        }
                    }

                    // Passes the new list object to the grid, because selectList now refers to the
                    // picker's result.
                    footadapter.setImageCache(selectList);
                    footadapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Shows the player area. Only when RecordedActivity returned a video path and no image path
     * does it load that file into the preview and make it the single file to upload.
     */
    private void onActivityForVideo(Intent data) {
        ll_wait_check_video_payler.setVisibility(View.VISIBLE);
        String imagePath = data.getStringExtra("imagePath");
        videoPath = data.getStringExtra("videoPath");
        if (TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(videoPath)) {
            my_video_wait_check.setVisibility(View.VISIBLE);
            my_video_wait_check.setVideoPath(videoPath);
            File file = new File(videoPath);
            // Replaces any earlier recording, so one return uploads one video.
            mVideoFiles.clear();
            mVideoFiles.add(file);
            MediaController mediaController = new MediaController(this);
            mediaController.setVisibility(View.INVISIBLE);

            // 点击切换暂停与播放
            my_video_wait_check.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps alternate between pause and resume. The isPlaying checks on the view
                    // keep a stopped video from being paused and a playing one from being
                    // restarted.
                    if(isPlaying) {
                        isPlaying = false;
                        if (my_video_wait_check != null && my_video_wait_check.isPlaying()) {
                            my_video_wait_check.pause();
                        }
                    }else {
                        isPlaying = true;
                        if (my_video_wait_check != null && !my_video_wait_check.isPlaying()) {
                            my_video_wait_check.start();
                        }
                    }
                }
            });
            // 长按删除视频
            my_video_wait_check.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    UIUtils.showMessage("视频删除了", Toast.LENGTH_SHORT);
                    // Discarding the recording empties mVideoFiles and forgets its uploaded path,
                    // so the next return sends no video.
                    my_video_wait_check.stop();
                    ll_wait_check_video_payler.setVisibility(View.GONE);
                    // Clearing videoPath too leaves no trace of the recording in this activity's
                    // fields.
                    videoPath = "";
                    video_path_list = "";
                    mVideoFiles.clear();
                    return true;
                }
            });

            my_video_wait_check.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The preview loops and starts as soon as it is prepared.
                    my_video_wait_check.setLooping(true);
                    my_video_wait_check.start();
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // When the player library consumes the back press and returns true, the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new auto-fullscreen listener goes on the accelerometer at every resume. onPause
        // removes it, so it gets readings only while the page is in the foreground.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the listener added in onResume and releases every player of the library.
        sensorManager.unregisterListener(sensorEventListener);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onWaitCheckCommitSuccess(Object object) {
        // A null result leaves the page open with no message.
        if(object!=null) {
            UIUtils.showMessage("已办结", Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    public void onWaitCheckCommitFailure(String msg) {
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onWaitCheckReturnSuccess(Object object) {
        // A successful return also closes the page.
        if(object!=null) {
            UIUtils.showMessage("退回成功", Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    public void onWaitCheckReturnFailure(String msg) {
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showWaitCheckCommitReqDialog() {
        // The same progress dialog pair serves commit, return, upload and loading, each with its
        // own text.
        showProgressDialog("正在提交中...");
    }

    @Override
    public void disWaitCheckCommitReqDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showWaitCheckReturnReqDialog() {
        showProgressDialog("正在退回中...");
    }

    @Override
    public void disWaitCheckReturnReqDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onUploadFilesSuccess(Object object) {
        // The presenter's result is cast to String and stored as the picture paths. Only then is
        // the return request queued, so it carries both uploaded paths.
        if(object!=null) {
            pic_path_list = (String) object;
            mHandler.sendEmptyMessage(ConstantData.COMMIT_DATA_HANDLER);
        }
    }

    @Override
    public void onUploadFilesFailure(String errMsg) {
        // Only a message is shown, and no return is sent. A video uploaded earlier in the same
        // chain keeps its path in video_path_list.
        UIUtils.showMessage(errMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showUploadReqDialog() {
        showProgressDialog("正在上传中，请稍候...");
    }

    @Override
    public void disUploadReqDialog() {
        dismissProgressDialog();
    }


    /**
     * Created while the activity is constructed on the main thread, so every message sent to it
     * runs later on that thread, in send order.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what) {
                case ConstantData.COMMIT_DATA_HANDLER://提交退回请求
                    // Attachments go in only when non-empty, so a return can carry text alone.
                    WaitCheckDataRequest waitCheckDataRequest = new WaitCheckDataRequest();
                    if(!DeviceUtils.isEmpty(pic_path_list)) {
                        waitCheckDataRequest.pic_list = pic_path_list;
                    }
                    if(!DeviceUtils.isEmpty(video_path_list)) {
                        waitCheckDataRequest.video_list = video_path_list;
                    }
                    // The description is read again here, when the message runs, not when the
                    // button was pressed.
                    waitCheckDataRequest.content = DeviceUtils.getContent(editText_wait_check_detail_desc_content);
                    // chat_type 1 is the value onReturnPicDataSuccess keeps when counting returns.
                    waitCheckDataRequest.chat_type = 1;
                    waitCheckDataRequest.record_id = mCheckData.obj_id;
                    mIWaitCheckHandlePresent.returnWaitCheckDataRequest(waitCheckDataRequest);
                    break;
                case ConstantData.WAIT_CHECK_DETAIL_PIC1_HANDLER://加载图片
                    tv_picture1.setVisibility(View.VISIBLE);
                    recycler_wait_check_detail1.setVisibility(View.VISIBLE);
                    // The adapter receives its list here and is attached afterwards, so the grid
                    // first draws with the URLs in place.
                    picAdapter1.setNewData(picUrls1);
                    recycler_wait_check_detail1.setAdapter(picAdapter1);
                    break;
                case ConstantData.WAIT_CHECK_DETAIL_PIC2_HANDLER://加载图片
                    tv_picture2.setVisibility(View.VISIBLE);
                    recycler_wait_check_detail2.setVisibility(View.VISIBLE);
                    picAdapter2.setNewData(picUrls2);
                    recycler_wait_check_detail2.setAdapter(picAdapter2);
                    break;
                case ConstantData.Play_WebView_Waitcheck1://加载视频
                    webView_wait_check1.setVisibility(View.VISIBLE);
                    // A later message of this kind reloads the asset page, so the player picks up
                    // the current videoUrlPlay1.
                    webView_wait_check1.loadUrl("file:///android_asset/playvideo.html");
                    webView_wait_check1.setWebViewClient(new WebViewClient(){
                        //开始加载网页时要做的工作
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }
                        //加载完成时要做的工作
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                        }
                        //在跳转链接时强制在当前webview中加载
                        @Deprecated
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Links load inside this same WebView and do not open another app.
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    break;
                case ConstantData.Play_WebView_Waitcheck2://加载视频
                    webView_wait_check2.setVisibility(View.VISIBLE);
                    webView_wait_check2.loadUrl("file:///android_asset/playvideo2.html");
                    webView_wait_check2.setWebViewClient(new WebViewClient(){
                        //开始加载网页时要做的工作
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }
                        //加载完成时要做的工作
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                        }
                        //在跳转链接时强制在当前webview中加载
                        @Deprecated
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; for a plain
            // Handler that does nothing.
            return false;
        }
    });

    @Override
    public void onReturnPicDataSuccess(List<ReturnPicData> returnPicDatas) {
        if(returnPicDatas!=null && returnPicDatas.size()>0) {
            ReturnPicData returnPicData = returnPicDatas.get(0);
            if (returnPicData!=null){
                String pic_list = returnPicData.pic_list;
                if(!DeviceUtils.isEmpty(pic_list) && pic_list.contains("&")) {
                    String[] arrPic1 = pic_list.split("&");
                    if(arrPic1.length>0)  {
                        for (String pic : arrPic1) {
                        }
                    }
                }

                // A video in the record replaces the case video URL and resends the message, which
                // reloads the first player with it.
                String video_list1 = returnPicData.video_list;
                if(!DeviceUtils.isEmpty(video_list1)) {
                    if(video_list1.contains("&")) {
                        String[] arrVideo = video_list1.split("&");
                        videoUrlPlay1 = Urls.URL_HTTP_BASE + "v1/record/video_data/?file_path="+arrVideo[0];
                    }else {
                        videoUrlPlay1 = Urls.URL_HTTP_BASE + "v1/record/video_data/?file_path="+video_list1;
                    }
                    if(!DeviceUtils.isEmpty(videoUrlPlay1)) {
                        mHandler.sendEmptyMessage(ConstantData.Play_WebView_Waitcheck1);
                    }
                }

                // Every entry goes into the second grid, and updatePicture ends as the last one.
                // For "p1.jpg&p2.jpg", two URLs are added and updatePicture is the base plus
                // "p2.jpg".
                String zhenggai_pic_list = returnPicData.zhenggai_pic_list;
                if(!DeviceUtils.isEmpty(zhenggai_pic_list)) {
                    if(zhenggai_pic_list.contains("&")) {
                        String[] arrPic = zhenggai_pic_list.split("&");
                        if(arrPic.length>0)  {
                            for (String pic : arrPic) {
                                picUrls2.add(Urls.URL_HTTP_BASE+pic);
                                updatePicture = Urls.URL_HTTP_BASE+pic;
                            }
                        }
                    }else {
                        picUrls2.add(Urls.URL_HTTP_BASE+zhenggai_pic_list);
                        updatePicture = Urls.URL_HTTP_BASE+zhenggai_pic_list;
                    }
                    if(picUrls2!=null && picUrls2.size()>0) mHandler.sendEmptyMessage(ConstantData.WAIT_CHECK_DETAIL_PIC2_HANDLER);
                }

                // Only the first entry is used, for both the second player and updateVideo.
                String zhenggai_video_list = returnPicData.zhenggai_video_list;
                if(!DeviceUtils.isEmpty(zhenggai_video_list)) {
                    if(zhenggai_video_list.contains("&")) {
                        String[] arrVideo = zhenggai_video_list.split("&");
                        videoUrlPlay2 = Urls.URL_HTTP_BASE + "v1/record/video_data/?file_path="+arrVideo[0];
                        updateVideo = Urls.URL_HTTP_BASE + "v1/record/video_data/?file_path="+arrVideo[0];
                    }else {
                        videoUrlPlay2 = Urls.URL_HTTP_BASE + "v1/record/video_data/?file_path="+zhenggai_video_list;
                        updateVideo = Urls.URL_HTTP_BASE + "v1/record/video_data/?file_path="+zhenggai_video_list;
                    }
                    if(!DeviceUtils.isEmpty(videoUrlPlay2)) {
                        mHandler.sendEmptyMessage(ConstantData.Play_WebView_Waitcheck2);
                    }
                }

                updateTime = returnPicData.update_time;
                // content2 becomes updateContent even when empty; the text view shows "" for an
                // empty value.
                updateContent = returnPicData.content2;
                tv_wait_check_detail_desc_zhgai.setText(DeviceUtils.isEmpty(returnPicData.content2)?"":returnPicData.content2);
                tv_wait_check_detail_time_zhgai.setText(updateTime);
            }
            // The count label is shown even when the first record is null.
            tv_wait_check_detail_desc_return.setVisibility(View.VISIBLE);
            // 只保留退回记录以统计退回次数
            Iterator<ReturnPicData> iterator = returnPicDatas.iterator();
            // Removes entries from the list passed in, not from a copy. For chat_type values 1, 2,
            // 1, the label reads 2 times.
            while (iterator.hasNext()) {
                ReturnPicData reqTalkData = iterator.next();
                if(reqTalkData.chat_type!=1) {
                    iterator.remove();
                }
            }
            tv_wait_check_detail_desc_return.setText("退回次数:  "+returnPicDatas.size()+"次");
        }
    }

    @Override
    public void onReturnPicDataFailure(String msg) {
        // A failed load only shows the message. The update fields stay empty, so the case cannot
        // be closed.
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showReturnPicRequestDialog() {
        showProgressDialog("正在加载中...");
    }

    @Override
    public void disReturnPicRequestDialog() {
        dismissProgressDialog();
    }
}
