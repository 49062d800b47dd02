/*
 * Collects a sanitation inspection case and submits it. The user first picks a checked unit, which
 * loads the case types. A case type loads the assessment bases, a basis loads the assessment
 * types, and for some bases a type also loads a standard; each chosen value starts the next server
 * request, and the user finally ticks detail items whose amounts are added up. Photos come from
 * PictureSelector and a video from RecordedActivity. On submit the video is uploaded first, then
 * any new photos, then one CheckDataRequest is sent; each success then sends the next extra case
 * added with the plus button, up to three, whose state sits in maps keyed by a flag from 1 to 3. A
 * Handler posts UI refreshes, and fields such as aimGroup, mSelectedChuFa and
 * selectedAssessmentType are shared by the spinner callbacks, the extra case blocks and the commit
 * step. While a loaded record is being edited, the callbacks select stored values by name instead
 * of acting on the user's choices.
 */
package mysf.ztbr.tongz.sanitation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.activity.APApplication;
import mysf.ztbr.tongz.sanitation.activity.LoginActivity;
import mysf.ztbr.tongz.sanitation.activity.MainMenuActivity;
import mysf.ztbr.tongz.sanitation.adapter.CheckSearchListAdapter;
import mysf.ztbr.tongz.sanitation.adapter.GridImageAdapter;
import mysf.ztbr.tongz.sanitation.bean.AimGroup;
import mysf.ztbr.tongz.sanitation.check.ICheckCommitView;
import mysf.ztbr.tongz.sanitation.check.IGetCFTypeView;
import mysf.ztbr.tongz.sanitation.check.IGetRegulationView;
import mysf.ztbr.tongz.sanitation.check.IGetYiJuView;
import mysf.ztbr.tongz.sanitation.check.IMainMenuCheckFragmentListener;
import mysf.ztbr.tongz.sanitation.check.ISearchCheckView;
import mysf.ztbr.tongz.sanitation.check.data.AssessmentType;
import mysf.ztbr.tongz.sanitation.check.data.CheckCommitResponse;
import mysf.ztbr.tongz.sanitation.check.data.CheckData;
import mysf.ztbr.tongz.sanitation.check.data.CheckDataRequest;
import mysf.ztbr.tongz.sanitation.check.data.CheckDataResponse;
import mysf.ztbr.tongz.sanitation.check.data.CheckPerson;
import mysf.ztbr.tongz.sanitation.check.data.CheckPersonResponse;
import mysf.ztbr.tongz.sanitation.check.data.ChuFaYiju;
import mysf.ztbr.tongz.sanitation.check.data.KaoPingBZH;
import mysf.ztbr.tongz.sanitation.check.data.KaoPingResponse;
import mysf.ztbr.tongz.sanitation.check.data.LimitDate;
import mysf.ztbr.tongz.sanitation.check.data.Regulation4Response;
import mysf.ztbr.tongz.sanitation.check.data.RegulationResponse;
import mysf.ztbr.tongz.sanitation.check.data.ShiShiDetail;
import mysf.ztbr.tongz.sanitation.check.data.SubUnit;
import mysf.ztbr.tongz.sanitation.check.present.CheckCommitPresentImpl;
import mysf.ztbr.tongz.sanitation.check.present.GetCFTypePresentImpl;
import mysf.ztbr.tongz.sanitation.check.present.GetRegulationPresentImpl;
import mysf.ztbr.tongz.sanitation.check.present.GetYiJuPresentImpl;
import mysf.ztbr.tongz.sanitation.check.present.ICheckCommitPresent;
import mysf.ztbr.tongz.sanitation.check.present.IGetCFTypePresent;
import mysf.ztbr.tongz.sanitation.check.present.IGetRegulationPresent;
import mysf.ztbr.tongz.sanitation.check.present.IGetYiJuPresent;
import mysf.ztbr.tongz.sanitation.check.present.ISearchCheckPresent;
import mysf.ztbr.tongz.sanitation.check.present.SearchCheckPresentImpl;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.constant.view.FullyGridLayoutManager;
import mysf.ztbr.tongz.sanitation.data.ApiService;
import mysf.ztbr.tongz.sanitation.data.Result;
import mysf.ztbr.tongz.sanitation.data.RetrofitService;
import mysf.ztbr.tongz.sanitation.data.model.CaseType;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.http.Urls;
import mysf.ztbr.tongz.sanitation.uploadfiles.IUploadFilesView;
import mysf.ztbr.tongz.sanitation.uploadfiles.present.IUploadFilesPresent;
import mysf.ztbr.tongz.sanitation.uploadfiles.present.UploadFilesPresentImpl;
import mysf.ztbr.tongz.sanitation.utils.AppManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.LOG;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;
import mysf.ztbr.tongz.sanitation.view.CheckFragmentLinearLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the view callbacks of six presenters plus spinner, click, page and activity-result
 * hooks, so every result lands on this one object and works on its shared fields rather than on
 * values passed along.
 */
public class CheckFragment2 extends BaseFragment
        implements ICheckCommitView, MainMenuActivity.IOnActivityForResult, View.OnClickListener, ISearchCheckView, IUploadFilesView,
        IGetYiJuView, IGetCFTypeView, IGetRegulationView, AdapterView.OnItemSelectedListener,
        IMainMenuCheckFragmentListener, MainMenuActivity.OnPageCheckChangeListener {
    private final static String TAG = CheckFragment2.class.getSimpleName() + "==>>";
    /**
     * onCaseChanged skips any case type whose checkId equals this value, so selecting such an
     * entry requests no assessment basis.
     */
    private static final int CASE_TYPE_PROMPT = -100;
    /**
     * updateFlag holds this value while a record passed to checkData2CheckFragment is being
     * edited. In that mode the plus button stays hidden, new upload paths are appended to the old
     * ones, and commitAllData may send an update instead of a new case.
     */
    private static final int UPDATE_FLAG = 2;
    /**
     * Stored in updateFlagAddImage when a picker opens during the restore phase. A later
     * checkData2CheckFragment call then skips refilling the form and the image grid, so the stored
     * images are not added again on top of the new selection.
     */
    private static final int UPDATE_ADD_IMAGE_FLAG = 3;

    /**
     * Each presenter is built once in initView with this fragment as its view; the basis, type,
     * standard and detail lookups all go through them, except for the extra case blocks, which
     * call OkHttpUtils directly.
     */
    IGetYiJuPresent mIGetYiJuPresent;
    IGetCFTypePresent mIGetCFTypePresent;
    IGetRegulationPresent mIGetRegulationPresent;

    private SearchView mCheckSearchView;
    private ListView listView_check_search;
    private CheckSearchListAdapter lv_check_search_adapter;
    MyVideoView vv_play;//视频播放控件
    private ScrollView scrollView_check_;
    ImageView img_common_title_back;
    TextView tv_common_title_content;
    EditText edit_check_upload_person;
    TextView tv_history_check2;//历史记录
    Button btn_save_check_content;//“保存”按钮
    EditText edit_limit_time;//整改时限
    EditText edit_desc_check;//案件描述
    private TextView tvAdd;
    private LinearLayout moreView;
    private GridImageAdapter footAdapter;
    /**
     * Files sent by the next picture upload. It is rebuilt from mPicFilesCache when the confirm
     * button is pressed, and the upload step reads it by index in step with selectList.
     */
    List<File> picFiles = new ArrayList<>();//上传的文件
    /**
     * Must hold one file for each entry of selectList, in the same order, because the upload step
     * takes picFiles.get(i) for index i of selectList; the 188 result and the grid's delete
     * listener both rebuild it that way.
     */
    List<File> mPicFilesCache = new ArrayList<>();//上传文件的缓存，点击上传时候picFiles就是等于他
    /**
     * Holds at most one file, because onActivityForVideo clears the list before adding and a long
     * press on the player empties it. When it is not empty, the submit step uploads the video
     * before any picture.
     */
    List<File> mVideoFiles = new ArrayList<>();//上传的视频
    private ICheckCommitPresent iCheckCommitPresent;
    private ISearchCheckPresent iSearchCheckPresent;
    private IUploadFilesPresent iUploadFilesPresent;
    private AlertDialog mCameraDialog;
    private View mWarnDialogView;
    private LinearLayout ll_take_photo;//拍照
    LinearLayout ll_check_video_payler;//视频layout
    private RecyclerView recyclerViewFoot;
    private LinearLayout ll_radioGroup_show;
    private RadioGroup radioGroup_chufa_xize;
    private Button btn_radio_group_ok;
    private View mCameraDialogView;
    private String video_path_list;
    private Spinner spinner_zhenggai_person2;
    private LinearLayout ll_zhenggai_person2;
    private ArrayAdapter<SubUnit> mSubUnitAdapter;
    private SubUnit mSubUnit;

    //人员spinner
    private Spinner mSpinner_limit_date;
    private Spinner mSpinnerPerson;
    private ArrayAdapter<AimGroup> mAimGroupArrayAdapter;
    private ArrayAdapter<CheckPerson> mCheckPersonAdapter;
    private ArrayAdapter<LimitDate> mLimitDateAdapter;
    private ArrayAdapter<ChuFaYiju> mChuFaYijuAdapter;
    private TextView tv_commit_result;
    /**
     * Backing list of the search result adapter. Clearing it while the query text is empty hides
     * the result list.
     */
    private final List<ShiShiDetail> mSearchResultList = new ArrayList<>();
    private final List<CheckPerson> mCheckPersonList = new ArrayList<>();
    private final List<LimitDate> mLimitDateList = new ArrayList<>();
    private final List<AimGroup> mAimGroupList = new ArrayList<>();
    private final List<SubUnit> mSubUnitList = new ArrayList<>();

    private List<ChuFaYiju> mChuFaYijuList = new ArrayList<>();
    private Spinner spinner_chufa_yiju;
    private List<AssessmentType> assessmentTypeList = new ArrayList<>();
    private ArrayAdapter<AssessmentType> assessmentTypeAdapter;
    private String mSearchText;
    /**
     * Detail items for the current basis and type; the handler builds one checkbox for each entry.
     * onGetRegulationSuccess and onGetRegulation4Success replace the reference with the list they
     * are given instead of copying it.
     */
    private List<ShiShiDetail> mShiShiDetails = new ArrayList<>();
    private final List<ShiShiDetail> shiShiDetails1 = new ArrayList<>();
    private final List<ShiShiDetail> shiShiDetails2 = new ArrayList<>();
    /**
     * Basis chosen in the basis spinner. It is null until that spinner first reports a selection,
     * yet the type spinner handler, addNewCase and commitAllData read it, so a basis must be
     * chosen before they run.
     */
    private ChuFaYiju mSelectedChuFa;
    private AssessmentType selectedAssessmentType;
    private LinearLayout ll_kaoping_bz_wrap;
    private Spinner spinner_kaoping_bz;
    private List<KaoPingBZH> mKaoPingBZHList = new ArrayList<>();
    private ArrayAdapter<KaoPingBZH> mKaoPingBZHAdapter;
    private TextView tv_check_unit;
    private Spinner checkedUnitSpinner;
    TextView punishAmount;
    TextView punishTypeTextView;
    private final List<ShiShiDetail> mRegulationsShowList = new ArrayList<>();
    //施事细则
    TextView edit_shishi_xize;
    /**
     * These selections start as empty objects so their fields can be read before any spinner
     * reports a choice; the spinner handler replaces each with the adapter item.
     */
    private ShiShiDetail mSelectedRegulation = new ShiShiDetail();
    private CheckPerson mCheckPerson = new CheckPerson();
    private LimitDate mLimitDate = new LimitDate();
    private AimGroup aimGroup = new AimGroup();
    private KaoPingBZH mKaoPingBZHSelected = new KaoPingBZH();
    //images footImages上传的图片
    private String pic_path_list = "";
    private final StringBuilder sbPicUrl = new StringBuilder();
    private RadioGroup radioGroup_check_problem;
    private RadioButton radioBtn_check_yes;
    private LinearLayout ll_check_chufa_wrap;
    /**
     * True while the problem radio button is on 'yes'. It shows the penalty section, and
     * commitAllData fills the penalty fields only when it is true and sends them zeroed when it is
     * false.
     */
    private boolean is_show_commit = false;
    /**
     * Sent as at_question: 1 for 'yes' and 4 for 'no'. checkData2CheckFragment maps stored values
     * back to the radio buttons the same way.
     */
    private int mSelectedNum = -1;//选中的第一个问题
    private LinearLayout ll_zhenggai_person;
    EditText edit_input_address;//位置输入
    LinearLayout ll_zhenggai_limit_date;
    private int updateFlagAddImage = 0;
    /**
     * Tracks the tap toggle on the player: a tap pauses when this is true and resumes when it is
     * false, and each tap flips it.
     */
    boolean isPlaying = true;
    /**
     * Number of extra cases already committed in the current chain. onCheckCommitSuccess uses it
     * as an index into the sorted flags and resets it to 0 when the chain ends.
     */
    private int uploadControllerFlag;
    /**
     * Number of extra case views.
     */
    private int addTimes;
    /**
     * Extra case state keyed by flag, 1 to 3: the files to upload, the media shown in that block's
     * grid, its grid adapter, and its request. addNewCase fills all four and the delete link
     * removes all four, so they share one key set.
     */
    private Map<Integer, List<File>> picFilesMap = new HashMap<>();
    private Map<Integer, List<LocalMedia>> selectedMap = new HashMap<>();
    private Map<Integer, GridImageAdapter> addAdaptersMap = new HashMap<>();
    /**
     * Created in initData, so addNewCase and the submit checks need initData to have run first.
     */
    private Map<Integer, CheckDataRequest> requestMap;
    TextView tv_check_address;//表示当前位置
    private LayoutInflater mLayoutInflater;
    /**
     * Set by the case spinner, or by name in caseAdapterChanged. onAimGroupChanged sets it to null
     * until the case list for the new unit arrives.
     */
    private CaseType currentCaseType;
    /**
     * Record being edited, set by checkData2CheckFragment. commitAllData reads its obj_id for an
     * update, and the restore code reads its stored names.
     */
    private CheckData updateCheckData;
    private int themeId;

    @Override
    public int initViewLayout() {
        return R.layout.fragment_check;
    }

    private final boolean mIsDebug = true;
    /**
     * 0 while a new case is being entered, UPDATE_FLAG while a loaded record is being edited.
     */
    private int updateFlag = 0;
    /**
     * Stays true in edit mode until the first touch on the layout. While it is true, the spinner
     * callbacks restore stored choices by name, and commitAllData still sends a new case instead
     * of an update.
     */
    private boolean firstUpdateLoad = true;
    /**
     * Record returned by the last successful commit. initBaseData and caseAdapterChanged use it to
     * select the same unit and case type again for the next entry; checkData2CheckFragment and
     * each new commit clear it.
     */
    private CheckData commitCheckData = null;
    /**
     * Set whenever an activity result arrives through onActivityForResult. While it is true,
     * checkData2CheckFragment ignores incoming records; UPDATE_CHECK_UI and a page change clear
     * it.
     */
    private boolean isAddImage = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The root view must be a CheckFragmentLinearLayout. Its intercept listener sees every
        // touch before the children do, so the first touch in edit mode ends the restore phase;
        // returning false lets the touch reach the children as usual.
        super.onViewCreated(view, savedInstanceState);
        CheckFragmentLinearLayout mainLayout = (CheckFragmentLinearLayout) view;
        mainLayout.setOnInterceptTouchEventListener(motionEvent -> {
            if (updateFlag == UPDATE_FLAG && firstUpdateLoad) {
                firstUpdateLoad = false;
            }
            return false;
        });
    }

    /**
     * Each message code maps to one UI action, so other code can ask for it with an empty message.
     * The action then runs later on the handler's looper, not inside the caller, which lets
     * callbacks queue work on views or adapters built later in the same setup pass.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ConstantData.CHECK_NOTIFY_SPINNER_HANDLER:
                    notifySpinnerAdapter();
                    break;
                case ConstantData.LOCATION_HANDLE:
                    // Shows the POI name in mAddressStr when there is one, otherwise the address
                    // string in mPoiName; both are written by the location listener before it
                    // sends this message.
                    tv_check_address.setText("当前位置:" + (!DeviceUtils.isEmpty(mAddressStr) ? mAddressStr : mPoiName));
                    break;
                case ConstantData.UPDATE_CHECK_UI:
                    // isAddImage is cleared before the reset so that checkData2CheckFragment
                    // accepts records again.
                    isAddImage = false;
                    initBaseData();
                    break;
                case ConstantData.COMMIT_DATA_HANDLER:
                    commitAllData();
                    break;
                case ConstantData.RADIO_GROUP_HANDLER://listView中的内容
                    buildRadioGroupView();
                    break;
                case ConstantData.SHOW_CHUFA_HANDLER:
                    // The penalty block follows is_show_commit, which the radio listener sets just
                    // before sending this message.
                    if (is_show_commit) {
                        ll_check_chufa_wrap.setVisibility(View.VISIBLE);
                    } else {
                        ll_check_chufa_wrap.setVisibility(View.GONE);
                    }
                    break;
                case ConstantData.CHANGE_MONEY_TEXT_HANDLER://点击搜索或listView内容后的红色区域里面的复选内容
                    buildRadioGroupView2();
                    break;
            }
            return false;
        }
    });

    /**
     * Both values are passed to withAspectRatio; the picker calls also disable cropping.
     */
    private final int aspect_ratio_x = 0, aspect_ratio_y = 0;

    /**
     * The pickers offer images only, and at most nine items, a limit also given to each grid
     * adapter.
     */
    private final int chooseMode = PictureMimeType.ofImage();
    private final int maxSelectNum = 9;
    /**
     * Media shown in the main grid. The picker result with request code 188 replaces it as a
     * whole, edit mode fills it from server paths, and the submit checks reject an empty list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    //主案件的添加图片
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the picker for the main case once the storage read permission is granted. The
            // result comes back with request code 188; passing selectList preselects what the grid
            // already shows, so the returned list holds the whole new selection.
            RxPermissions permissions = new RxPermissions(getActivity());
            // Opening the picker during the restore phase marks updateFlagAddImage, so a later
            // checkData2CheckFragment call does not refill the form and grid over the new images.
            if (updateFlag == UPDATE_FLAG && firstUpdateLoad) {
                updateFlagAddImage = UPDATE_ADD_IMAGE_FLAG;
            }

            permissions.request("android.permission.READ_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        PictureSelector.create(getActivity())
                                .openGallery(chooseMode)//全部.ofAll()，图片.ofImage()，视频.ofVideo()，音频.ofAudio()
                                .theme(themeId)// 主题样式.
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                .previewImage(true)// 是否可预览图片
                                .previewVideo(true)// 是否可预览视频
                                .enablePreviewAudio(true) // 是否可播放音频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .enableCrop(false)// 是否裁剪 true or false PictureConfig.SINGLE模式下才有裁剪
                                .compress(true)// 是否压缩 true or false
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                .isGif(true)// 是否显示gif图片
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)// 是否开启点击声音
                                .selectionMedia(selectList)// 是否传入已选图片
                                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                                .minimumCompressSize(500)// 小于500kb的图片不压缩
                                .forResult(188);//结果回调onActivityResult code
                    } else {
                        // With the permission denied, the picker is not opened and only a toast
                        // appears.
                        Toast.makeText(getActivity(),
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
    };

    @Override
    public void initView(View rootView) {
        // Registers this fragment with the host for forwarded activity results, incoming records
        // and page changes, so the host must be a MainMenuActivity. initData relies on footAdapter
        // and recyclerViewFoot, which are created here, so it must run after this method.
        apiService = RetrofitService.getApi();
        MainMenuActivity mainMenuActivity = (MainMenuActivity) getActivity();
        //设置接口监听器
        mainMenuActivity.setIOnActivityForResult(this);
        mainMenuActivity.setIMainMenuCheckFragmentListener(this);
        mainMenuActivity.setOnPageChangeListener(this);
        if (iCheckCommitPresent == null) {
            iCheckCommitPresent = new CheckCommitPresentImpl(this);
        }
        if (iSearchCheckPresent == null) {
            iSearchCheckPresent = new SearchCheckPresentImpl(this);
        }
        if (iUploadFilesPresent == null) {
            iUploadFilesPresent = new UploadFilesPresentImpl(this);
        }
        if (mIGetYiJuPresent == null) {
            mIGetYiJuPresent = new GetYiJuPresentImpl(this);
        }
        if (mIGetCFTypePresent == null) {
            mIGetCFTypePresent = new GetCFTypePresentImpl(this);
        }
        if (mIGetRegulationPresent == null) {
            mIGetRegulationPresent = new GetRegulationPresentImpl(this);
        }

        // The unit list is rebuilt from ConstantData.AIM_GROUP_LIST each time, with a placeholder
        // at index 0. The submit check and initBaseData recognise the placeholder by its name.
        mAimGroupList.clear();
        if (ConstantData.AIM_GROUP_LIST != null && ConstantData.AIM_GROUP_LIST.size() > 0) {
            mAimGroupList.addAll(ConstantData.AIM_GROUP_LIST);
        }
        AimGroup aimGroup = new AimGroup();
        aimGroup.aim_name = "请选择";
        mAimGroupList.add(0, aimGroup);
        // Limit dates are copied from ConstantData.LIMIT_DATE_LIST; initSpinner then inserts the
        // placeholder at index 0, so the list is not complete until that call.
        mLimitDateList.clear();
        if (ConstantData.LIMIT_DATE_LIST != null && ConstantData.LIMIT_DATE_LIST.size() > 0) {
            for (String s : ConstantData.LIMIT_DATE_LIST) {
                LimitDate limitDate = new LimitDate();
                limitDate.limitDate = s;
                mLimitDateList.add(limitDate);
            }
        }
        // The views must be bound before initSpinner attaches adapters to them, and initSearch
        // uses both the views and the presenters created above.
        initViewAll(rootView);
        initSpinner();
        //初始化搜索控件
        initSearch();
        onClickRecord(rootView);//点击视频播放位置录制
    }

    private void initViewAll(View rootView) {
        // Seeds the basis and type lists with one placeholder each before initSpinner binds the
        // spinners to them.
        initBasisAndTypeLists();
        // Registers the location listener here; locating itself starts in onResume and stops in
        // onPause.
        APApplication.locationService.registerListener(mListener);
        APApplication.locationService.setLocationOption(APApplication.locationService.getDefaultLocationClientOption());//定位
        rootView.findViewById(R.id.button_check_upload_sure).setOnClickListener(this);//提交数据
        ll_check_video_payler = rootView.findViewById(R.id.ll_check_video_payler);//视频布局
        scrollView_check_ = rootView.findViewById(R.id.scrollView_check_);
        ll_radioGroup_show = rootView.findViewById(R.id.ll_radioGroup_show);//复选框布局
        radioGroup_chufa_xize = rootView.findViewById(R.id.radioGroup_chufa_xize);//复选框
        btn_radio_group_ok = rootView.findViewById(R.id.btn_radio_group_ok);//复选框确定按钮
        img_common_title_back = rootView.findViewById(R.id.img_common_title_back);
        tv_common_title_content = rootView.findViewById(R.id.tv_common_title_content);
        punishAmount = rootView.findViewById(R.id.tv_check_money_show);
        punishTypeTextView = rootView.findViewById(R.id.tv_chufa_money_type);
        tv_history_check2 = rootView.findViewById(R.id.tv_history_check2);//历史记录
        btn_save_check_content = rootView.findViewById(R.id.btn_save_check_content);//“保存”按钮
        tvAdd = rootView.findViewById(R.id.tv_add);//“+”号，新增案件
        // Extra cases are not offered while a record is being edited, so the plus button is
        // hidden.
        if (updateFlag == UPDATE_FLAG) {
            tvAdd.setVisibility(View.GONE);
        }
        moreView = rootView.findViewById(R.id.more_case_view);//动态生成的父view
        tvAdd.setOnClickListener(this);
        mCheckSearchView = rootView.findViewById(R.id.searchView_check_);
        listView_check_search = rootView.findViewById(R.id.listView_check_search);//搜索结果列表
        ll_check_chufa_wrap = rootView.findViewById(R.id.ll_check_chufa_wrap);//处罚layout
        ll_kaoping_bz_wrap = rootView.findViewById(R.id.ll_kaoping_bz_wrap);
        spinner_kaoping_bz = rootView.findViewById(R.id.spinner_kaoping_bz);//考核标准
        tv_check_unit = rootView.findViewById(R.id.tv_check_unit);
        tv_check_unit.setText("  " + ConstantData.USER_NICK_NAME_LOGIN);
        edit_check_upload_person = rootView.findViewById(R.id.edit_check_upload_person);//记录人
        edit_input_address = rootView.findViewById(R.id.edit_input_address);
        tv_check_address = rootView.findViewById(R.id.tv_check_address);//位置
        edit_desc_check = rootView.findViewById(R.id.edit_desc_check);//案件描述
        edit_limit_time = rootView.findViewById(R.id.edit_limit_time);
        edit_shishi_xize = rootView.findViewById(R.id.edit_shishi_xize);
        vv_play = rootView.findViewById(R.id.my_video_view);//视频播放控件
        spinner_chufa_yiju = rootView.findViewById(R.id.spinner_chufa_yiju);
        assessmentTypeSpinner = rootView.findViewById(R.id.assessment_type_spinner);
        mSpinner_limit_date = rootView.findViewById(R.id.spinner_limit_date);
        caseTypeSpinner = rootView.findViewById(R.id.spinner_check_department_type);//案件类型
        mSpinnerPerson = rootView.findViewById(R.id.spinner_check_person);//检查人员
        checkedUnitSpinner = rootView.findViewById(R.id.spinner_zhenggai_person);//被检查单位
        spinner_zhenggai_person2 = rootView.findViewById(R.id.spinner_zhenggai_person2);//下属单位
        ll_zhenggai_person = rootView.findViewById(R.id.ll_zhenggai_person);//被检查单位
        ll_zhenggai_person2 = rootView.findViewById(R.id.ll_zhenggai_person2);
        ll_zhenggai_limit_date = rootView.findViewById(R.id.ll_zhenggai_limit_date);//整改时限
        radioGroup_check_problem = rootView.findViewById(R.id.radioGroup_check_problem);
        radioBtn_check_yes = rootView.findViewById(R.id.radioBtn_check_yes);
        // The form starts on 'problem found'. The radio listener is attached only afterwards, so
        // this initial check does not reach it, and the same state is therefore set by hand below.
        radioBtn_check_yes.setChecked(true);
        is_show_commit = true;//选择是否落实整改
        mSelectedNum = 1;
        mHandler.sendEmptyMessage(ConstantData.SHOW_CHUFA_HANDLER);//显示或者隐藏处罚布局
        radioGroup_check_problem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioBtn_check_yes:
                        is_show_commit = true;
                        mSelectedNum = 1;
                        LOG.e(TAG, "is_show_commit = " + is_show_commit);
                        LOG.e(TAG, "mSelectedNum = " + mSelectedNum);
                        break;
                    case R.id.radioBtn_check_no:
                        is_show_commit = false;
                        mSelectedNum = 4;
                        LOG.e(TAG, "is_show_commit = " + is_show_commit);
                        LOG.e(TAG, "mSelectedNum = " + mSelectedNum);
                        break;
                }
                mHandler.sendEmptyMessage(ConstantData.SHOW_CHUFA_HANDLER);
            }
        });
        // The limit date row is made visible only when IS_LIMIT_TIME_LOGIN is 1; otherwise it
        // keeps the visibility from the layout.
        if (ConstantData.IS_LIMIT_TIME_LOGIN == 1) {
            ll_zhenggai_limit_date.setVisibility(View.VISIBLE);
        }
        changeTitleUi();
        ll_take_photo = rootView.findViewById(R.id.ll_take_photo);
        recyclerViewFoot = rootView.findViewById(R.id.complaint_recycler_foot);
        themeId = R.style.picture_default_style;
        // This button searches with the case description text, not with the search box, through
        // the same presenter request the search box uses.
        rootView.findViewById(R.id.btn_search_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isEmpty(DeviceUtils.getContent(edit_desc_check))) {
                    iSearchCheckPresent.searchCheckDataRequest(DeviceUtils.getContent(edit_desc_check), "", 0);
                } else {
                    UIUtils.showMessage("输入不能为空", Toast.LENGTH_SHORT);
                }
            }
        });
        // The main grid adapter is created here but is given its image list, limit and listeners
        // only in initData.
        footAdapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
    }

    private void changeTitleUi() {
        // History and save are made invisible but keep their click listeners. A long press on the
        // title clears the whole form through initBaseData.
        tv_history_check2.setVisibility(View.INVISIBLE);
        tv_history_check2.setText("历史记录");
        tv_history_check2.setOnClickListener(this);
        btn_save_check_content.setVisibility(View.INVISIBLE);
        btn_save_check_content.setText("保存");//保存
        btn_save_check_content.setOnClickListener(this);
        img_common_title_back.setVisibility(View.GONE);
        img_common_title_back.setOnClickListener(this);
        tv_common_title_content.setText("上传案件");
        tv_common_title_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initBaseData();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locating restarts each time the page resumes, and the listener registered in initViewAll
        // receives the results.
        APApplication.locationService.start();// 定位SDK
    }

    private void initSearch() {
        mCheckSearchView.setIconifiedByDefault(false);
        mCheckSearchView.setIconified(false);
        mCheckSearchView.setSubmitButtonEnabled(true);
        // Looks up the platform id of SearchView's inner text field by name so that its text size
        // can be set to 12.
        int id = mCheckSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = mCheckSearchView.findViewById(id);
        textView.setTextSize(12);
        mCheckSearchView.setFocusable(false);
        mCheckSearchView.clearFocus();
        // The adapter is created only once and reads mSearchResultList directly, so clearing that
        // list and notifying empties the shown results.
        if (lv_check_search_adapter == null) {
            lv_check_search_adapter = new CheckSearchListAdapter(getActivity(), mSearchResultList);
        }
        listView_check_search.setAdapter(lv_check_search_adapter);
        mCheckSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //请求服务器，拉取数据
                if (!DeviceUtils.isEmpty(query)) {
                    iSearchCheckPresent.searchCheckDataRequest(query, "", 0);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Debounce: each change cancels the pending search and schedules a new one 800 ms
                // later, so a request goes out only after typing pauses. Three characters typed
                // within 800 ms send at most one request, for the full text.
                if (delaySearchRunnable != null) {
                    mHandler.removeCallbacks(delaySearchRunnable);
                }

                mSearchText = newText;
                if (!DeviceUtils.isEmpty(mSearchText)) {
                    mHandler.postDelayed(delaySearchRunnable, 800);
                }
                // The list is shown and filtered only when there is text and earlier results
                // exist; emptying the box clears the results and hides the list.
                if (!DeviceUtils.isEmpty(newText) && mSearchResultList.size() > 0) {
                    listView_check_search.setVisibility(View.VISIBLE);
                    if (lv_check_search_adapter != null) {
                        lv_check_search_adapter.getFilter().filter(newText);
                    }
                    listView_check_search.setFilterText(newText);
                    lv_check_search_adapter.notifyDataSetChanged();
                } else {
                    if (mSearchResultList != null && mSearchResultList.size() > 0) {
                        mSearchResultList.clear();
                    }
                    listView_check_search.setVisibility(View.GONE);
                    listView_check_search.clearTextFilter();
                    lv_check_search_adapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        //联动touch事件
        listView_check_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // While a finger is down on the list, the enclosing ScrollView is told not to take
                // the gesture, so the list can scroll; lifting the finger gives scrolling back to
                // the page.
                scrollView_check_.requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP);
                return false;
            }
        });

        listView_check_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a search result sets it as the selected detail item, shows its text and
                // fills the amount through setPunishAmount, which needs a selected assessment
                // type.
                mSelectedRegulation = (ShiShiDetail) lv_check_search_adapter.getItem(position);
                edit_shishi_xize.setText(mSelectedRegulation.detail);
                setPunishAmount(mSelectedRegulation.punish_paid);//自动计算罚款金额
                listView_check_search.setVisibility(View.GONE);
            }
        });
        // The person list is requested here, so the person spinner fills after the views exist and
        // asynchronously from the rest of setup.
        getPersonDataRequest();
    }

    private void initSpinner() {
        // Builds every spinner adapter and binds it. Lists that start with a placeholder get it
        // inserted before binding, so index 0 is always the prompt.
        mChuFaYijuAdapter = new ArrayAdapter<>(this.getActivity(),
                android.R.layout.simple_spinner_item, mChuFaYijuList);
        // 设置下拉列表的风格
        mChuFaYijuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        assessmentTypeAdapter = new ArrayAdapter<>(this.getActivity(), android.R.layout.simple_spinner_item, assessmentTypeList);
        assessmentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        caseTypeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        caseTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //初始化时 clear下 不然会残留
        caseAdapterChanged(new ArrayList<>());

        KaoPingBZH kaoPingBZH = new KaoPingBZH();
        kaoPingBZH.name = "请选择考核标准";
        mKaoPingBZHList.add(0, kaoPingBZH);
        mKaoPingBZHAdapter = new ArrayAdapter<>(this.getActivity(),
                android.R.layout.simple_spinner_item, mKaoPingBZHList);
        // 设置下拉列表的风格
        mKaoPingBZHAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_kaoping_bz.setAdapter(mKaoPingBZHAdapter);
        spinner_kaoping_bz.setOnItemSelectedListener(this);

        //整改时限
        LimitDate limitDate = new LimitDate();
        limitDate.limitDate = "请选择";
        mLimitDateList.add(0, limitDate);
        mLimitDateAdapter = new ArrayAdapter<>(this.getActivity(),
                android.R.layout.simple_spinner_item, mLimitDateList);
        // 设置下拉列表的风格
        mLimitDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner_limit_date.setAdapter(mLimitDateAdapter);
        mSpinner_limit_date.setOnItemSelectedListener(this);

        mCheckPersonAdapter = new ArrayAdapter<>(this.getActivity(),
                android.R.layout.simple_spinner_item, mCheckPersonList);
        // 设置下拉列表的风格
        mCheckPersonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mAimGroupArrayAdapter = new ArrayAdapter<>(this.getActivity(),
                android.R.layout.simple_spinner_item, mAimGroupList);
        // 设置下拉列表的风格
        mAimGroupArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_chufa_yiju.setAdapter(mChuFaYijuAdapter);
        assessmentTypeSpinner.setAdapter(assessmentTypeAdapter);
        caseTypeSpinner.setAdapter(caseTypeAdapter);
        mSpinnerPerson.setAdapter(mCheckPersonAdapter);
        checkedUnitSpinner.setAdapter(mAimGroupArrayAdapter);//被检查单位
        checkedUnitSpinner.setOnItemSelectedListener(this);
        // Only login user id 15 gets the sub-unit row, filled with a fixed list behind a
        // placeholder. The submit check and commitAllData require a real choice for that id only.
        if (ConstantData.USER_ID_LOGIN == 15) {
            ll_zhenggai_person2.setVisibility(View.VISIBLE);
            mSubUnitList.clear();
            SubUnit subUnit0 = new SubUnit();
            subUnit0.spe_unit = "请选择";
            SubUnit subUnit = new SubUnit();
            subUnit.spe_unit = "宋庄转运站";

            SubUnit subUnit2 = new SubUnit();
            subUnit2.spe_unit = "潞城转运站";

            SubUnit subUnit3 = new SubUnit();
            subUnit3.spe_unit = "永顺转运站";

            SubUnit subUnit4 = new SubUnit();
            subUnit4.spe_unit = "梨园转运站";

            mSubUnitList.add(subUnit0);
            mSubUnitList.add(subUnit);
            mSubUnitList.add(subUnit2);
            mSubUnitList.add(subUnit3);
            mSubUnitList.add(subUnit4);

            mSubUnitAdapter = new ArrayAdapter<>(this.getActivity(),
                    android.R.layout.simple_spinner_item, mSubUnitList);
            mSubUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_zhenggai_person2.setAdapter(mSubUnitAdapter);
            spinner_zhenggai_person2.setOnItemSelectedListener(this);//下属单位
        } else {
            ll_zhenggai_person2.setVisibility(View.GONE);
        }
        // Selection listeners are attached after binding, and all point to this fragment;
        // onItemSelected tells the spinners apart by view id.
        mSpinnerPerson.setOnItemSelectedListener(this);
        caseTypeSpinner.setOnItemSelectedListener(this);
        assessmentTypeSpinner.setOnItemSelectedListener(this);
        spinner_chufa_yiju.setOnItemSelectedListener(this);
    }

    private void notifySpinnerAdapter() {
        // The backing lists were changed in place, so notifying the current adapters is enough;
        // code that swaps in new lists binds new adapters instead.
        assessmentTypeAdapter.notifyDataSetChanged();
        mChuFaYijuAdapter.notifyDataSetChanged();
    }

    /**
     * Path of the recorded video. It is empty when there is no video; a long press on the player
     * and initBaseData reset it.
     */
    String videoPath = "";

    private void onClickRecord(View rootView) {
        // The record button opens a chooser dialog whose two entries are handled in onClick:
        // record starts RecordedActivity, and take photo shows the photo grid.
        rootView.findViewById(R.id.btn_record_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialogView = UIUtils.getViewById(getActivity(), R.layout.dialog_record_or_take_photo);
                mCameraDialogView.findViewById(R.id.tv_camera_record).setOnClickListener(CheckFragment2.this);
                mCameraDialogView.findViewById(R.id.tv_camera_take_photo).setOnClickListener(CheckFragment2.this);
                initDialogConfig(mCameraDialogView, 0.9f, 0.4f, 0.9f, true);
            }
        });
    }

    private void playVideo() {
        // Loads videoPath into the player; playback itself starts in the prepared listener. A tap
        // toggles play and pause, and a long press drops the video.
        vv_play.setVideoPath(videoPath);
        vv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    isPlaying = false;
                    if (vv_play != null) {
                        if (vv_play.isPlaying()) {
                            vv_play.pause();
                        }
                    }
                } else {
                    isPlaying = true;
                    if (vv_play != null) {
                        if (!vv_play.isPlaying()) {
                            vv_play.start();
                        }
                    }
                }
            }
        });
        vv_play.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                UIUtils.showMessage("视频删除了", Toast.LENGTH_SHORT);
                // Dropping the video also empties mVideoFiles, so the next submit skips the video
                // upload.
                vv_play.stop();
                ll_check_video_payler.setVisibility(View.GONE);
                mVideoFiles.clear();
                videoPath = "";
                return true;
            }
        });
        vv_play.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The clip loops, and the view is then resized relative to its container.
                vv_play.setLooping(true);
                vv_play.start();
                float videoWidth = vv_play.getVideoWidth() * 1.0f;
                float videoHeight = vv_play.getVideoHeight() * 1.0f;
                // A 360 by 640 video gives ww = 0.5 and hh = 0.5, so the view gets half the
                // container's width and height; a 720 by 1280 video fills it.
                float hh = videoHeight / 1280;
                float ww = videoWidth / 720;
                //设置宽高的原理就是百分比
                ViewGroup.LayoutParams lp = vv_play.getLayoutParams();
                lp.width = (int) (ww * ll_check_video_payler.getWidth());
                lp.height = (int) (hh * ll_check_video_payler.getHeight());
                vv_play.setLayoutParams(lp);
            }
        });
    }

    private void go2RecordedActivity() {
        // Asks for the camera permission first. The recorder is started from this fragment, so its
        // result arrives in onActivityResult with RECORD_VIDEO_REQUEST.
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request("android.permission.CAMERA")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(getActivity(), RecordedActivity.class);
                            startActivityForResult(intent, ConstantData.RECORD_VIDEO_REQUEST);
                        } else {
                            Toast.makeText(getActivity(),
                                    getString(R.string.picture_camera), Toast.LENGTH_SHORT).show();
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

    ApiService apiService;
    private ArrayAdapter<CaseType> caseTypeAdapter;
    private Spinner assessmentTypeSpinner;
    private Spinner caseTypeSpinner;

    @Override
    public void initData() {
        // requestMap is created here, so the plus button and the submit checks need this method to
        // have run.
        requestMap = new HashMap<>();
        mLayoutInflater = LayoutInflater.from(getActivity());
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerViewFoot.setLayoutManager(manager);
        // The main grid shows selectList itself. Whenever selectList is replaced, the new list
        // must be passed again through setImageCache, as the 188 result branch does.
        footAdapter.setImageCache(selectList);
        footAdapter.setSelectMax(maxSelectNum);
        // A deleted thumbnail leaves the upload cache too, which must match selectList index for
        // index.
        footAdapter.setDeletedListener(selectedFiles -> {
            mPicFilesCache.clear();
            for (LocalMedia media : selectedFiles) {
                mPicFilesCache.add(new File(media.isCompressed() ? media.getCompressPath() : media.getPath()));
            }
        });
        recyclerViewFoot.setAdapter(footAdapter);

        footAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tapped thumbnail is previewed by its media type as
                // PictureMimeType.pictureToVideo reports it: 1 opens the image preview, 2 the
                // video player and 3 the audio player.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(getActivity()).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // With the write permission granted, PictureSelector's cache directory is cleared; without
        // it, only a toast appears.
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                        } else {
                            Toast.makeText(getActivity(),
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

    private void initBasisAndTypeLists() {
        // Resets both lists to a single placeholder. The adapter refresh is posted rather than
        // called, because in initView this runs before initSpinner has created the adapters.
        mChuFaYijuList.clear();
        assessmentTypeList.clear();
        ChuFaYiju chuFaYiju = new ChuFaYiju();
        chuFaYiju.name = "请选择考核依据";
        mChuFaYijuList.add(chuFaYiju);
        AssessmentType assessmentType = new AssessmentType();
        assessmentType.name = "请选择考核类型";
        assessmentTypeList.add(assessmentType);
        mHandler.sendEmptyMessage(ConstantData.CHECK_NOTIFY_SPINNER_HANDLER);
    }

    private void onActivityForVideo(Intent data) {
        // Shows the player area, then plays only when the recorder returned a video path and no
        // image path; a result with an image path leaves mVideoFiles as it was.
        ll_check_video_payler.setVisibility(View.VISIBLE);
        String imagePath = data.getStringExtra("imagePath");
        videoPath = data.getStringExtra("videoPath");
        if (TextUtils.isEmpty(imagePath)) {
            if (!TextUtils.isEmpty(videoPath)) {//有视频路径时播放视频
                vv_play.setVisibility(View.VISIBLE);
                File videoFile = new File(videoPath);
                mVideoFiles.clear();
                mVideoFiles.add(videoFile);

                playVideo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ConstantData.RECORD_VIDEO_REQUEST://录制视频
                onActivityForVideo(data);
                break;
        }
    }

    @Override
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // Set even for a cancelled result, so any return from an activity blocks
        // checkData2CheckFragment until the next reset.
        isAddImage = true;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File imgFile;
        switch (requestCode) {
            case ConstantData.RECORD_VIDEO_REQUEST:
                onActivityForVideo(data);
                break;
            // Each extra case branch stores the picked media and the upload files under its flag
            // and refreshes that block's grid, preferring compressed copies over originals. An
            // empty result stores an empty file list, which the submit check then reports. The
            // adapter lookup requires the block with that flag to still exist.
            case 1: {
                selectedMap.put(1, PictureSelector.obtainMultipleResult(data));
                List<LocalMedia> selectListNormal = PictureSelector.obtainMultipleResult(data);
                StringBuilder sbPicUrl = new StringBuilder();
                if (selectListNormal != null && selectListNormal.size() > 0) {
                    List<File> picFiles = new ArrayList<>();
                    for (LocalMedia media : selectListNormal) {
                        if (media.isCompressed()) {
                            imgFile = new File(media.getCompressPath());
                        } else {
                            imgFile = new File(media.getPath());
                        }
                        picFiles.add(imgFile);
                        if (sbPicUrl.length() <= 0) {
                            sbPicUrl.append(media.getPath().substring(media.getPath().lastIndexOf("/") + 1));
                        } else {
                            sbPicUrl.append(";" + media.getPath().substring(media.getPath().lastIndexOf("/") + 1));
                        }
                    }
                    picFilesMap.put(1, picFiles);
                    addAdaptersMap.get(1).setImageCache(selectListNormal);
                    addAdaptersMap.get(1).notifyDataSetChanged();
                } else {
                    picFilesMap.put(1, new ArrayList<>());
                }
                break;
            }
            case 2: {
                selectedMap.put(2, PictureSelector.obtainMultipleResult(data));
                List<LocalMedia> selectListNormal = PictureSelector.obtainMultipleResult(data);
                StringBuilder sbPicUrl = new StringBuilder();
                if (selectListNormal != null && selectListNormal.size() > 0) {
                    List<File> picFiles = new ArrayList<>();
                    for (LocalMedia media : selectListNormal) {
                        if (media.isCompressed()) {
                            imgFile = new File(media.getCompressPath());
                        } else {
                            imgFile = new File(media.getPath());
                        }
                        picFiles.add(imgFile);
                        if (sbPicUrl.length() <= 0) {
                            sbPicUrl.append(media.getPath().substring(media.getPath().lastIndexOf("/") + 1));
                        } else {
                            sbPicUrl.append(";" + media.getPath().substring(media.getPath().lastIndexOf("/") + 1));
                        }
                    }
                    picFilesMap.put(2, picFiles);
                    addAdaptersMap.get(2).setImageCache(selectListNormal);
                    addAdaptersMap.get(2).notifyDataSetChanged();
                } else {
                    picFilesMap.put(2, new ArrayList<>());
                }
                break;
            }
            case 3: {
                selectedMap.put(3, PictureSelector.obtainMultipleResult(data));
                List<LocalMedia> selectListNormal = PictureSelector.obtainMultipleResult(data);
                StringBuilder sbPicUrl = new StringBuilder();
                if (selectListNormal != null && selectListNormal.size() > 0) {
                    List<File> picFiles = new ArrayList<>();
                    for (LocalMedia media : selectListNormal) {
                        if (media.isCompressed()) {
                            imgFile = new File(media.getCompressPath());
                        } else {
                            imgFile = new File(media.getPath());
                        }
                        picFiles.add(imgFile);
                        if (sbPicUrl.length() <= 0) {
                            sbPicUrl.append(media.getPath().substring(media.getPath().lastIndexOf("/") + 1));
                        } else {
                            sbPicUrl.append(";" + media.getPath().substring(media.getPath().lastIndexOf("/") + 1));
                        }
                    }
                    picFilesMap.put(3, picFiles);
                    addAdaptersMap.get(3).setImageCache(selectListNormal);
                    addAdaptersMap.get(3).notifyDataSetChanged();
                } else {
                    picFilesMap.put(3, new ArrayList<>());
                }
                break;
            }
            case 188:
                // The main grid's new selection replaces selectList. picFiles and mPicFilesCache
                // are both rebuilt with one file per media item, in the same order, preferring the
                // compressed copy when there is one.
                selectList = PictureSelector.obtainMultipleResult(data);
                picFiles.clear();
                mPicFilesCache.clear();
                if (selectList != null && selectList.size() > 0) {
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            imgFile = new File(media.getCompressPath());
                        } else {
                            imgFile = new File(media.getPath());
                        }
                        picFiles.add(imgFile);//用来上传图片
                        mPicFilesCache.add(imgFile);//上传文件的缓存
                        if (sbPicUrl.length() <= 0) {
                            sbPicUrl.append(media.getPath().substring(media.getPath().lastIndexOf("/") + 1));
                        } else {
                            sbPicUrl.append(";" + media.getPath().substring(media.getPath().lastIndexOf("/") + 1));
                        }
                    }
                    footAdapter.setImageCache(selectList);
                    footAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void addNewCase(int flag) {
        // Inflates one extra case block and gives it its own request object, which the block's
        // controls fill and requestMap stores under flag. Unit, case type, basis, address and
        // recorder are copied from the main form now, so later changes there do not reach this
        // case. mSelectedChuFa and currentCaseType must be set before this runs.
        View view = mLayoutInflater.inflate(R.layout.check_case_type, null);
        CheckDataRequest checkDataRequest = new CheckDataRequest();
        selectedMap.put(flag, new ArrayList<>());
        picFilesMap.put(flag, new ArrayList<>());
        Spinner spinner_assessment = view.findViewById(R.id.spinner_assessment);
        Spinner spinner_standard = view.findViewById(R.id.spinner_standard);
        TextView tv_assessment_amount = view.findViewById(R.id.tv_assessment_amount);
        TextView tv_assessment_detail = view.findViewById(R.id.tv_assessment_detail);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        RadioGroup radio_group_parent = view.findViewById(R.id.radio_group_parent);
        Spinner spinner_days_num = view.findViewById(R.id.spinner_days_num);
        EditText edit_days_num = view.findViewById(R.id.edit_days_num);
        EditText edit_desc = view.findViewById(R.id.edit_desc);
        Button btn_add_imgs = view.findViewById(R.id.btn_add_imgs);
        Button btn_radio_group_ok = view.findViewById(R.id.btn_radio_group_ok);
        LinearLayout ll_take_photo = view.findViewById(R.id.ll_take_photo);
        LinearLayout ll_radioGroup_show = view.findViewById(R.id.ll_radioGroup_show);
        LinearLayout view_bz = view.findViewById(R.id.view_bz);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_images);
        // Record here starts the same recorder as the main form, and its result fills the main
        // form's video; take photo shows this block's own photo area.
        btn_add_imgs.setOnClickListener(clickView -> {
            mCameraDialogView = UIUtils.getViewById(this.getActivity(), R.layout.dialog_record_or_take_photo);
            mCameraDialogView.findViewById(R.id.tv_camera_record).setOnClickListener(v -> {
                go2RecordedActivity();
                dismissWarnDialog();
            });
            mCameraDialogView.findViewById(R.id.tv_camera_take_photo).setOnClickListener(v -> {
                ll_take_photo.setVisibility(View.VISIBLE);
                dismissWarnDialog();
            });
            initDialogConfig(mCameraDialogView, 0.9f, 0.4f, 0.9f, true);
        });
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        // The block's picker works like the main one but returns with the block's flag as request
        // code and preselects the media stored for that flag.
        GridImageAdapter adapter = new GridImageAdapter(getActivity(), new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                RxPermissions permissions = new RxPermissions(getActivity());
                if (updateFlag == UPDATE_FLAG && firstUpdateLoad) {
                    updateFlagAddImage = UPDATE_ADD_IMAGE_FLAG;
                }

                permissions.request("android.permission.READ_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureSelector.create(getActivity())
                                    .openGallery(chooseMode)//全部.ofAll()，图片.ofImage()，视频.ofVideo()，音频.ofAudio()
                                    .theme(themeId)// 主题样式.
                                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(3)// 每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                    .previewImage(true)// 是否可预览图片
                                    .previewVideo(true)// 是否可预览视频
                                    .enablePreviewAudio(true) // 是否可播放音频
                                    .isCamera(true)// 是否显示拍照按钮
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .enableCrop(false)// 是否裁剪 true or false PictureConfig.SINGLE模式下才有裁剪
                                    .compress(true)// 是否压缩 true or false
                                    // 注意* 如果设置为可裁剪，不压缩，则裁剪的是原图
                                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                    // 注意:如果设置了最大裁剪比例，将只能选一张图，不能多选
                                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                    .isGif(true)// 是否显示gif图片
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                    .circleDimmedLayer(false)// 是否圆形裁剪
                                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                    .openClickSound(false)// 是否开启点击声音
                                    .selectionMedia(selectedMap.get(flag))// 是否传入已选图片
                                    .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                                    .minimumCompressSize(500)// 小于500kb的图片不压缩
                                    .forResult(flag);//结果回调onActivityResult code
                        } else {
                            Toast.makeText(getActivity(),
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
        });
        // The grid starts on the empty list created above for this flag, and the picker result for
        // the flag replaces it later.
        adapter.setImageCache(selectedMap.get(flag));
        adapter.setSelectMax(maxSelectNum);
        // After a deletion, both the media list and the upload files for this flag are rebuilt
        // from the grid's remaining items, keeping them in step.
        adapter.setDeletedListener(selectedFiles -> {
            selectedMap.put(flag, selectedFiles);
            List<File> files = new ArrayList<>();
            for (LocalMedia media : selectedFiles) {
                if (media.isCompressed()) {
                    files.add(new File(media.getCompressPath()));
                } else {
                    files.add(new File(media.getPath()));
                }
            }
            picFilesMap.put(flag, files);
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectedMap.get(flag).size() > 0) {
                    LocalMedia media = selectedMap.get(flag).get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(getActivity()).themeStyle(themeId).openExternalPreview(position, selectedMap.get(flag));
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                        } else {
                            Toast.makeText(getActivity(),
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
        addAdaptersMap.put(flag, adapter);

        // aim_group, obj_id and checkId are copied as values here, so this request keeps the unit,
        // case type and basis that were current when the block was added.
        checkDataRequest.checked_group_id = aimGroup.aim_group;//被检查单位
        checkDataRequest.check_id = currentCaseType.checkId;//案件类型
        checkDataRequest.base_id = mSelectedChuFa.obj_id;//处罚类型
        checkDataRequest.punish_base = mSelectedChuFa.name;//处罚依据
        // A typed address wins; otherwise the located mAddressStr is used, and if that is empty
        // too, the address string mPoiName.
        mAddressStr = DeviceUtils.checkIsEmpty(DeviceUtils.getContent(edit_input_address)) ? mAddressStr : DeviceUtils.getContent(edit_input_address);//违法地点
        if (!TextUtils.isEmpty(mAddressStr)) {
            checkDataRequest.address = mAddressStr;
        } else {
            checkDataRequest.address = mPoiName;
        }
        // Falls back to the login user id as text when no person has been chosen.
        checkDataRequest.recorder = !DeviceUtils.isEmpty(mCheckPerson.recorder)
                ? mCheckPerson.recorder : ConstantData.USER_ID_LOGIN + "";//检查人
        // The block shares the main form's type and limit adapters, so its spinners show the same
        // lists. A later onGetCFTypeSuccess binds a new adapter to the main type spinner only.
        spinner_assessment.setAdapter(assessmentTypeAdapter);
        spinner_days_num.setAdapter(mLimitDateAdapter);
        spinner_assessment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AssessmentType assessmentType = assessmentTypeAdapter.getItem(position);
                checkDataRequest.check_id = assessmentType.obj_id;//考核类型（都放在check_id）
                // A basis with flag 0 loads detail items straight from the assessment type; any
                // other flag first loads standards, and choosing a standard then loads
                // fourth-level detail items.
                if (mSelectedChuFa.flag == 0) {
                    if (assessmentType != null && !assessmentType.name.equals("请选择考核类型")) {//根据考核类型拉取实施细则
                        getRegulationData(mSelectedChuFa.obj_id, assessmentType.obj_id + "", aimGroup.aim_group, new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onSuccess(JsonObject jsonObject) {
                                if (jsonObject == null) {
                                    return;
                                }
                                try {
                                    Log.i("messsage", jsonObject.toString());
                                    if (DeviceUtils.joAsInt(jsonObject, "code") == 0) {
                                        RegulationResponse response = DeviceUtils.GSON.fromJson(jsonObject, RegulationResponse.class);
                                        List<ShiShiDetail> shiShiDetailList = new ArrayList<>();
                                        if (response != null) {
                                            shiShiDetailList.addAll(response.data.regulation);
                                            if (!shiShiDetailList.isEmpty()) {
                                                ll_radioGroup_show.setVisibility(View.VISIBLE);
                                                tv_assessment_amount.setText("0");
                                                tv_assessment_detail.setText("请选择实施细则，不可手填");
                                                List<ShiShiDetail> xZList = new ArrayList<>();
                                                // The checkbox panel is rebuilt for each response,
                                                // and xZList collects the items ticked for that
                                                // response only.
                                                radio_group_parent.removeAllViews();
                                                for (ShiShiDetail subShiShiDetail : shiShiDetailList) {
                                                    //添加checkBox
                                                    CheckBox checkBox = new CheckBox(getActivity());
                                                    radio_group_parent.addView(checkBox);//添加父布局
                                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    lp.setMargins(DeviceUtils.dp2px(getActivity(), 10), 0, DeviceUtils.dp2px(getActivity(), 10), 0);//4个参数按顺序分别是左上右下
                                                    checkBox.setLayoutParams(lp);
                                                    checkBox.setText(subShiShiDetail.detail);
                                                    checkBox.setBackgroundResource(R.drawable.edit_border);
                                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                        @Override
                                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                            if (isChecked) {
                                                                xZList.add(subShiShiDetail);
                                                            } else {
                                                                xZList.remove(subShiShiDetail);
                                                            }
                                                        }
                                                    });
                                                }
                                                // Lists the ticked details one per line and adds up
                                                // their punish_paid: 50 and 30 show as '80元' when
                                                // punish_type is 0 and as '80分' otherwise. The ids
                                                // go to regulations_id; with nothing ticked it
                                                // becomes '0', which the submit check rejects.
                                                btn_radio_group_ok.setOnClickListener((view1) -> {
                                                    if (!xZList.isEmpty()) {
                                                        StringBuilder sb = new StringBuilder();
                                                        int mPunishMount = 0;
                                                        for (ShiShiDetail detail : xZList) {
                                                            sb.append("    " + detail.detail + "\r\n");
                                                            mPunishMount += detail.punish_paid;
                                                        }
                                                        tv_assessment_detail.setText(sb);
                                                        tv_assessment_amount.setText(assessmentType.punish_type == 0 ? (mPunishMount + "元") : (mPunishMount + "分"));
                                                        ll_radioGroup_show.setVisibility(View.GONE);
                                                        radio_group_parent.removeAllViews();
                                                        checkDataRequest.regulations_id = getRegulationsIds(xZList);
                                                    } else {
                                                        checkDataRequest.regulations_id = "0";
                                                    }
                                                    checkDataRequest.regulations = tv_assessment_detail.getText().toString().trim();
                                                });
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    UIUtils.showMessage("请求实施细则解析异常 ：" + e.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {

                            }
                        });
                    }
                } else {
                    if (assessmentType != null && !assessmentType.name.equals("请选择考核类型")) {
                        //标段考核，拉取考核标准
                        getKaoPingData(mSelectedChuFa.obj_id, assessmentType.obj_id + "", new OkHttpUtils.ResultCallback() {
                            @Override
                            public void onSuccess(JsonObject jsonObject) {
                                Log.i("messsage", jsonObject.toString());
                                view_bz.setVisibility(View.VISIBLE);
                                if (jsonObject == null) {
                                    return;
                                }
                                try {
                                    if (DeviceUtils.joAsInt(jsonObject, "code") == 0) {
                                        KaoPingResponse response = DeviceUtils.GSON.fromJson(jsonObject, KaoPingResponse.class);
                                        List<KaoPingBZH> kaoPingBZHList = new ArrayList<>();
                                        if (response != null) {
                                            kaoPingBZHList.addAll(response.data);
                                            spinner_standard.setVisibility(View.VISIBLE);
                                            ArrayAdapter<KaoPingBZH> standardAdapter = new ArrayAdapter<>(getActivity(),
                                                    android.R.layout.simple_spinner_item, kaoPingBZHList);
                                            standardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spinner_standard.setAdapter(standardAdapter);
                                            spinner_standard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                    // Standard and type are passed as
                                                    // 'typeId;standardId', which getRegulation4Data
                                                    // splits again.
                                                    getRegulation4Data(mSelectedChuFa.obj_id, assessmentType.obj_id + ";" + standardAdapter.getItem(position).obj_id, aimGroup.aim_group, new OkHttpUtils.ResultCallback() {
                                                        @Override
                                                        public void onSuccess(JsonObject jsonObject) {
                                                            Log.i("messsage", jsonObject.toString());
                                                            if (jsonObject == null) {
                                                                return;
                                                            }
                                                            try {
                                                                if (DeviceUtils.joAsInt(jsonObject, "code") == 0) {
                                                                    Regulation4Response response = DeviceUtils.GSON.fromJson(jsonObject, Regulation4Response.class);
                                                                    List<ShiShiDetail> shiShiDetailList = new ArrayList<>();
                                                                    if (response != null) {
                                                                        shiShiDetailList.addAll(response.data);
                                                                        if (!shiShiDetailList.isEmpty()) {
                                                                            view_bz.setVisibility(View.VISIBLE);
                                                                            ll_radioGroup_show.setVisibility(View.VISIBLE);
                                                                            tv_assessment_amount.setText("0");
                                                                            tv_assessment_detail.setText("请选择实施细则，不可手填");
                                                                            List<ShiShiDetail> xZList = new ArrayList<>();
                                                                            radio_group_parent.removeAllViews();
                                                                            for (ShiShiDetail subShiShiDetail : shiShiDetailList) {
                                                                                //添加checkBox
                                                                                CheckBox checkBox = new CheckBox(getActivity());
                                                                                radio_group_parent.addView(checkBox);//添加父布局
                                                                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                                                                lp.setMargins(DeviceUtils.dp2px(getActivity(), 10), 0, DeviceUtils.dp2px(getActivity(), 10), 0);//4个参数按顺序分别是左上右下
                                                                                checkBox.setLayoutParams(lp);
                                                                                checkBox.setText(subShiShiDetail.detail);
                                                                                checkBox.setBackgroundResource(R.drawable.edit_border);
                                                                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                                                    @Override
                                                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                                                        if (isChecked) {
                                                                                            xZList.add(subShiShiDetail);
                                                                                        } else {
                                                                                            xZList.remove(subShiShiDetail);
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                            btn_radio_group_ok.setOnClickListener((view1) -> {
                                                                                if (!xZList.isEmpty()) {
                                                                                    StringBuilder sb = new StringBuilder();
                                                                                    int mPunishMount = 0;
                                                                                    for (ShiShiDetail detail : xZList) {
                                                                                        sb.append("    " + detail.detail + "\r\n");
                                                                                        mPunishMount += detail.punish_paid;
                                                                                    }
                                                                                    tv_assessment_detail.setText(sb);
                                                                                    tv_assessment_amount.setText(assessmentType.punish_type == 0 ? (mPunishMount + "元") : (mPunishMount + "分"));
                                                                                    ll_radioGroup_show.setVisibility(View.GONE);
                                                                                    radio_group_parent.removeAllViews();
                                                                                    checkDataRequest.regulations_id = getRegulationsIds(xZList);
                                                                                } else {
                                                                                    checkDataRequest.regulations_id = "0";
                                                                                }
                                                                                checkDataRequest.regulations = tv_assessment_detail.getText().toString().trim();
                                                                            });
                                                                        }
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                UIUtils.showMessage("请求实施细则解析异常 ：" + e.getMessage(), Toast.LENGTH_SHORT);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String errorMsg) {

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {

                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_days_num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the placeholder and stores '0', which the submit check rejects; any
                // other entry stores '7'.
                if (position == 0) {
                    checkDataRequest.limit_time = "0";
                } else {
                    checkDataRequest.limit_time = "7";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        edit_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text leaves case_name unchanged, so it keeps the last non-empty
                // text.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                checkDataRequest.case_name = s.toString().trim();
            }
        });
        edit_days_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // A typed limit is stored as entered, and the days spinner is moved back to its
                // placeholder.
                checkDataRequest.limit_time = s.toString();
                spinner_days_num.setSelection(0, false);
            }
        });
        moreView.addView(view);
        // Deleting a block removes all four map entries for its flag, so the plus button can reuse
        // that flag.
        tv_delete.setOnClickListener(view1 -> {
            moreView.removeView(view);
            selectedMap.remove(flag);
            picFilesMap.remove(flag);
            addAdaptersMap.remove(flag);
            requestMap.remove(flag);
            addTimes--;
        });
        // The request is stored last; the plus button looks for a free flag in requestMap, so this
        // entry marks the flag as taken.
        requestMap.put(flag, checkDataRequest);
        UIUtils.showMessage("新增了一个案件考核类型", Toast.LENGTH_SHORT);
    }

    private String getRegulationsIds(List<ShiShiDetail> shiShiDetails) {
        // Items with obj_id 3 and 7 give '3,7'. Callers pass only non-empty lists.
        List<?> idList = shiShiDetails.stream().map(item -> item.obj_id).collect(Collectors.toList());
        return TextUtils.join(",", idList);
    }

    @Override
    public void onClick(View v) {
        // Shared click handler for the form buttons and for dialog entries, told apart by view id;
        // several dialogs set this fragment as their listener.
        switch (v.getId()) {
            case R.id.btn_commit_result://关闭提交状态的dialog
                dismissWarnDialog();
                break;
            case R.id.tv_camera_take_photo://拍照
                ll_take_photo.setVisibility(View.VISIBLE);
                dismissWarnDialog();
                UIUtils.showMessage("点击拍照按钮", Toast.LENGTH_SHORT);
                break;
            case R.id.tv_camera_record://录像
                go2RecordedActivity();
                dismissWarnDialog();
                break;
            case R.id.tv_check_upload_cancle://取消dialog
                dismissWarnDialog();
                break;
            case R.id.button_check_upload_sure://点击提交数据
                // Submit checks run in this order, and each stops at its first failure with a
                // toast: unit, sub-unit for user id 15, pictures, limit time when a problem was
                // found, description, recorder, then the extra cases.
                if (DeviceUtils.isEmpty(aimGroup.aim_name) || aimGroup.aim_name.equals("请选择")) {
                    UIUtils.showMessage("被查单位为空，请选择", Toast.LENGTH_SHORT);
                    return;
                }
                if (ConstantData.USER_ID_LOGIN == 15
                        && (DeviceUtils.isEmpty(mSubUnit.spe_unit)
                        || mSubUnit.spe_unit.equals("请选择"))) {
                    UIUtils.showMessage("请选择下属单位", Toast.LENGTH_SHORT);
                    return;
                }
                if (selectList.isEmpty()) {
                    UIUtils.showMessage("图片为空，请拍照或选择图片", Toast.LENGTH_SHORT);
                    return;
                }
                if (is_show_commit) {
                    // At least one of a typed limit or a picked date is needed. Typed text
                    // starting with '0', such as '0' or '05', is refused.
                    if (DeviceUtils.isEmpty(DeviceUtils.getContent(edit_limit_time))
                            && (DeviceUtils.isEmpty(mLimitDate.limitDate) || mLimitDate.limitDate.equals("请选择"))) {
                        UIUtils.showMessage("请选择或输入整改时限", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (!DeviceUtils.isEmpty(DeviceUtils.getContent(edit_limit_time))) {
                        if (DeviceUtils.getContent(edit_limit_time).startsWith("0")) {
                            UIUtils.showMessage("整改时限输入格式不正确", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                }
                if (DeviceUtils.isEmpty(DeviceUtils.getContent(edit_desc_check))) {
                    UIUtils.showMessage("案件描述不能为空", Toast.LENGTH_SHORT);
                    return;
                }

                if (selectList.isEmpty() && (picFiles.isEmpty() || mPicFilesCache.isEmpty())) {
                    UIUtils.showMessage("图片为空，请拍照或重选图片", Toast.LENGTH_SHORT);
                    return;
                }
                if (DeviceUtils.isEmpty(mCheckPerson.recorder) || mCheckPerson.recorder.equals("请选择")) {
                    UIUtils.showMessage("检查人员为空，请选择", Toast.LENGTH_SHORT);
                    return;
                }
                // Extra case messages number a case as key plus 1, counting the main case as the
                // 1st, so flag 1 is reported as the 2nd case.
                if (addTimes > 0) {
                    for (Map.Entry<Integer, List<File>> entry : picFilesMap.entrySet()) {
                        if (entry.getValue().isEmpty()) {
                            UIUtils.showMessage("第" + (entry.getKey() + 1) + "个图片为空，请拍照或选择图片", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                    for (Map.Entry<Integer, List<LocalMedia>> entry : selectedMap.entrySet()) {
                        if (entry.getValue().isEmpty()) {
                            UIUtils.showMessage("第" + (entry.getKey() + 1) + "个图片为空，请拍照或选择图片", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                    // Each extra case needs a description, a non-zero limit, an assessment type,
                    // ticked details and a basis; an empty limit counts as 0.
                    for (Map.Entry<Integer, CheckDataRequest> entry : requestMap.entrySet()) {
                        if (TextUtils.isEmpty(entry.getValue().case_name)) {
                            UIUtils.showMessage("第" + (entry.getKey() + 1) + "个案件描述不能为空", Toast.LENGTH_SHORT);
                            return;
                        }
                        if ((!TextUtils.isEmpty(entry.getValue().limit_time) ? Integer.valueOf(entry.getValue().limit_time) : 0) == 0) {
                            UIUtils.showMessage("第" + (entry.getKey() + 1) + "个整改时限为空", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (entry.getValue().check_id == 0) {
                            UIUtils.showMessage("请选择第" + (entry.getKey() + 1) + "案件考核类型", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (entry.getValue().regulations_id == null || entry.getValue().regulations_id.equals("0")) {
                            UIUtils.showMessage("请选择第" + (entry.getKey() + 1) + "实施细则未选择", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (entry.getValue().base_id == 0) {
                            UIUtils.showMessage("请选择第" + (entry.getKey() + 1) + "实施细则", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                }
                // Shows the confirm dialog and warns in red when no located address exists. Its
                // confirm button comes back here as tv_check_upload_sure.
                View view = UIUtils.getViewById(getActivity(), R.layout.dialog_check_upload_sure);
                view.findViewById(R.id.tv_check_upload_sure).setOnClickListener(this);
                view.findViewById(R.id.tv_check_upload_cancle).setOnClickListener(this);
                TextView mtv_check_upload_content = view.findViewById(R.id.tv_check_upload_content);
                if (DeviceUtils.isEmpty(mAddressStr)) {
                    mtv_check_upload_content.setText("位置数据为空，确认要继续上传吗?");
                    mtv_check_upload_content.setTextColor(Color.parseColor("#FF4081"));
                }
                initDialogConfig(view, 0.9f, 0.4f, 0.9f, false);
                break;
            case R.id.tv_check_upload_sure://dialog上的确定按钮
                //图片上传
                dismissWarnDialog();
                if (selectList.isEmpty()) {
                    UIUtils.showMessage("图片为空，请拍照或选择图片", Toast.LENGTH_SHORT);
                    return;
                }
                if (vv_play != null) {
                    if (vv_play.isPlaying()) {
                        vv_play.pause();
                    }
                }
                // picFiles is rebuilt from the cache, which tracks every change to the main grid,
                // before anything is uploaded.
                picFiles.clear();
                if (mPicFilesCache != null && mPicFilesCache.size() > 0) {
                    picFiles.addAll(mPicFilesCache);
                }

                // With a video, the video is uploaded first. On code 0 its returned path is kept
                // and the pictures go up next, or the data is committed when there are no picture
                // files.
                if (mVideoFiles != null && mVideoFiles.size() > 0) {
                    showUploadReqDialog();
                    HttpManager.uploadImgFiles(mVideoFiles, "attachment", new OkHttpUtils.ResultCallback() {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            if (jsonObject == null) {
                                return;
                            }
                            try {
                                if (DeviceUtils.joAsInt(jsonObject, "code") == 0) {
                                    video_path_list = DeviceUtils.joAsString(jsonObject, "data");
                                    if (iUploadFilesPresent != null && picFiles.size() > 0) {
                                        iUploadFilesPresent.uploadFilesRequest(picFiles, "tupian");
                                    } else {
                                        mHandler.sendEmptyMessage(ConstantData.COMMIT_DATA_HANDLER);
                                    }
                                }
                            } catch (Exception e) {
                                mWarnDialogView = UIUtils.getViewById(getActivity(), R.layout.dialog_commit_result);
                                mWarnDialogView.findViewById(R.id.btn_commit_result).setOnClickListener(CheckFragment2.this);
                                tv_commit_result = mWarnDialogView.findViewById(R.id.textView_commit_result_dialog);
                                tv_commit_result.setText("上传视频解析异常" + e.getMessage() + " \n请重新提交");
                                initDialogConfig(mWarnDialogView, 0.8f, 0.6f, 0.8f, false);
                                disUploadReqDialog();
                            }
                            disUploadReqDialog();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            mWarnDialogView = UIUtils.getViewById(getActivity(), R.layout.dialog_commit_result);
                            mWarnDialogView.findViewById(R.id.btn_commit_result).setOnClickListener(CheckFragment2.this);
                            tv_commit_result = mWarnDialogView.findViewById(R.id.textView_commit_result_dialog);
                            tv_commit_result.setText("上传视频失败：" + errorMsg + "\n请重新提交");
                            initDialogConfig(mWarnDialogView, 0.8f, 0.6f, 0.8f, false);
                            disUploadReqDialog();
                        }
                    });
                    break;
                } else {
                    //图片上传
                    if (iUploadFilesPresent != null) {
                        List<File> imgFiles = new ArrayList<>();
                        String fileNetUrls;
                        if (selectList.size() > 0) {
                            int size = selectList.size();
                            StringBuffer sb;

                            pic_path_list = "";
                            // Entries whose path contains the server base are already uploaded, so
                            // their relative path goes into pic_path_list; the others are uploaded
                            // using picFiles at the same index. [base + 'a.jpg', local b] gives
                            // pic_path_list 'a.jpg' and one file to upload.
                            for (int i = 0; i < size; i++) {
                                if (selectList.get(i).getPath().contains(Urls.URL_HTTP_BASE)) {
                                    sb = new StringBuffer();
                                    fileNetUrls = sb.append(selectList.get(i).getPath().replace(Urls.URL_HTTP_BASE, ""))
                                            .append("&")
                                            .toString();
                                    pic_path_list += fileNetUrls;
                                } else {
                                    imgFiles.add(picFiles.get(i));
                                }
                            }
                            // Drops a trailing or leading '&', so 'a.jpg&b.jpg&' becomes
                            // 'a.jpg&b.jpg'.
                            if (pic_path_list.endsWith("&")) {
                                pic_path_list = pic_path_list.substring(0, pic_path_list.length() - 1);
                            }
                            if (pic_path_list.startsWith("&")) {
                                pic_path_list = pic_path_list.substring(1);
                            }
                            // When every picture is already on the server the upload is skipped
                            // and the data committed; break leaves the switch.
                            if (imgFiles.isEmpty() && !pic_path_list.isEmpty()) {
                                mHandler.sendEmptyMessage(ConstantData.COMMIT_DATA_HANDLER);//不用上图片
                                break;
                            }
                            iUploadFilesPresent.uploadFilesRequest(imgFiles, "tupian");//上传图片
                        }
                    }
                }
                break;
            case R.id.tv_add:
                // A basis is required first, because addNewCase copies it into the new request.
                if (DeviceUtils.isEmpty(mSelectedChuFa.name) || mSelectedChuFa.name.equals("请选择考核依据")) {
                    UIUtils.showMessage("请先选择考核依据后添加", Toast.LENGTH_SHORT);
                    return;
                }
                // Allows at most three extra cases, four with the main one; the flag loop below
                // always finds a free key from 1 to 3.
                if (addTimes >= 3) {
                    UIUtils.showMessage("每次添加不可超过4个", Toast.LENGTH_SHORT);
                    return;
                } else {
                    addTimes++;
                    // The new case takes the lowest flag, 1 to 3, that no remaining case holds.
                    int flag = 1;
                    while (requestMap.containsKey(flag)) {
                        flag++;
                    }
                    addNewCase(flag);
                }
                break;
        }
    }

    /**
     * Shows a dialog sized as fractions of the display and keeps it in mCameraDialog, replacing
     * any earlier reference, so dismissWarnDialog closes only the latest one. A 1080 by 1920
     * display with 0.9 and 0.4 gives a 972 by 768 window.
     */
    private void initDialogConfig(View dialogView, float windowWidth, float windowHeight, float alpha, boolean cancelable) {
        mCameraDialog = null;
        if (mCameraDialog == null) {
            mCameraDialog = new AlertDialog.Builder(getActivity()).setView(dialogView).setCancelable(cancelable).create();
        }
        mCameraDialog.show();
        Window window = mCameraDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = getActivity().getWindowManager();
        //按屏幕宽高比例设置窗体大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();

        layoutParams.width = (int) (display.getWidth() * windowWidth);
        layoutParams.height = (int) (display.getHeight() * windowHeight);
        layoutParams.alpha = alpha;
        mCameraDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        //将属性设置给窗体
        mCameraDialog.getWindow().setAttributes(layoutParams);
    }

    private void dismissWarnDialog() {
        // A dialog that is no longer showing keeps its reference until the next initDialogConfig
        // call replaces it.
        if (mCameraDialog != null) {
            if (mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
                mCameraDialog = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停时停止定位
        if (APApplication.locationService != null && APApplication.locationService.isStart()) {
            APApplication.locationService.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Stops locating and unregisters the listener, then resets the form and clears the main
        // grid adapter.
        super.onDestroy();
        if (mCameraDialog != null) {
            if (mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
            }
            mCameraDialog = null;
        }
        if (APApplication.locationService != null) {
            // 退出时销毁定位
            APApplication.locationService.stop();
            // 取消监听 SDK
            APApplication.locationService.unregisterListener(mListener);
        }
        initBaseData();
        if (footAdapter != null) {
            footAdapter.clear();
        }
    }

    @Override
    public void onCheckCommitSuccess(CheckCommitResponse checkCommitResponse) {
        dismissWarnDialog();
        commitCheckData = null;
        if (checkCommitResponse != null) {
            mWarnDialogView = UIUtils.getViewById(getActivity(), R.layout.dialog_commit_result);
            mWarnDialogView.findViewById(R.id.btn_commit_result).setOnClickListener(this);
            tv_commit_result = mWarnDialogView.findViewById(R.id.textView_commit_result_dialog);
            tv_commit_result.setText("数据提交成功");
            initDialogConfig(mWarnDialogView, 0.8f, 0.6f, 0.8f, false);

            // With extra cases of flags 1 and 3 (2 was deleted) and addTimes 2: first index 0
            // gives flag 1; after that commit, index 1 gives flag 3; after that, 2 equals addTimes
            // and the chain ends.
            if (addTimes > 0 && uploadControllerFlag < addTimes) {
                // The remaining flags are taken in ascending order, so a deleted case leaves no gap.
                final int flag = new TreeSet<>(requestMap.keySet()).toArray(new Integer[0])[uploadControllerFlag];
                List<File> files = picFilesMap.get(flag);
                // uploadControllerFlag + 2 numbers the cases with the main one as the 1st, so the
                // first extra case is shown as the 2nd.
                UIUtils.showProgressDialog(this.getActivity(), "开始上传第" + (uploadControllerFlag + 2) + "个案例");
                uploadMultipData(files, "tupian", new OkHttpUtils.ResultCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (jsonObject == null) {
                            return;
                        }
                        try {
                            if (DeviceUtils.joAsInt(jsonObject, "code") == 0) {
                                // Counted only when the upload returns code 0; the next case goes
                                // out only when this method runs again after that commit.
                                uploadControllerFlag = uploadControllerFlag + 1;
                                String urls = DeviceUtils.joAsString(jsonObject, "data");
                                CheckDataRequest checkDataRequest = requestMap.get(flag);
                                checkDataRequest.pic_list = urls;
                                iCheckCommitPresent.commitCheckDataRequest(checkDataRequest);
                            }
                        } catch (Exception e) {
                            mWarnDialogView = UIUtils.getViewById(getActivity(), R.layout.dialog_commit_result);
                            mWarnDialogView.findViewById(R.id.btn_commit_result).setOnClickListener(CheckFragment2.this);
                            tv_commit_result = mWarnDialogView.findViewById(R.id.textView_commit_result_dialog);
                            tv_commit_result.setText("上传视频解析异常" + e.getMessage() + " \n请重新提交");
                            initDialogConfig(mWarnDialogView, 0.8f, 0.6f, 0.8f, false);
                            disUploadReqDialog();
                        }
                        disUploadReqDialog();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        UIUtils.showMessage("上传图片出错》》", Toast.LENGTH_SHORT);
                        disUploadReqDialog();
                    }
                });
            } else {
                picFilesMap.clear();
                selectedMap.clear();
                requestMap.clear();
                addAdaptersMap.clear();
                moreView.removeAllViews();
                addTimes = 0;
                uploadControllerFlag = 0;
                mHandler.sendEmptyMessage(ConstantData.UPDATE_CHECK_UI);
            }
            // Set after the reset message is queued. When this runs on the handler's thread, the
            // message is handled afterwards, so initBaseData sees the record and selects the same
            // unit again.
            commitCheckData = checkCommitResponse.data;
        }
    }

    private void initBaseData() {
        // Clears files, paths, video and grid, empties the text fields and the detail selections,
        // and resets every placeholder list so its spinner shows the prompt.
        mPicFilesCache.clear();
        picFiles.clear();
        pic_path_list = "";
        video_path_list = "";
        mVideoFiles.clear();
        vv_play.setVideoPath("");
        vv_play.stop();
        ll_check_video_payler.setVisibility(View.GONE);
        selectList.clear();
        footAdapter.setImageCache(selectList);
        footAdapter.notifyDataSetChanged();
        ll_take_photo.setVisibility(View.GONE);

        edit_check_upload_person.setText("");
        edit_desc_check.setText("");
        edit_input_address.setText("");
        edit_desc_check.setHint("请输入");
        edit_shishi_xize.setText("");
        edit_shishi_xize.setHint("搜索并选择的细则");
        punishAmount.setText("");
        punishAmount.setHint("0");
        edit_limit_time.setText("");

        mSelectedRegulation.detail = "";
        mSelectedRegulation = new ShiShiDetail();
        mRegulationsShowList.clear();
        lv_check_search_adapter.notifyDataSetChanged();

        listView_check_search.setVisibility(View.GONE);

        mShiShiDetails.clear();
        shiShiDetails1.clear();
        shiShiDetails2.clear();
        mSelectedXiZeList.clear();
        assessmentTypeList.clear();
        mChuFaYijuList.clear();

        ChuFaYiju chuFaYiju = new ChuFaYiju();
        chuFaYiju.name = "请选择考核依据";
        mChuFaYijuList.add(chuFaYiju);

        AssessmentType assessmentType = new AssessmentType();
        assessmentType.name = "请选择考核类型";
        assessmentTypeList.add(assessmentType);

        // Each placeholder loop finds the placeholder, removes it, inserts a new one at index 0
        // and resets the spinner; it stops at the first match, so a list without a placeholder is
        // left as it is.
        Iterator<CheckPerson> personIterator = mCheckPersonList.iterator();
        while (personIterator.hasNext()) {
            CheckPerson person = personIterator.next();
            if (person.recorder.equals("请选择")) {
                personIterator.remove();//使用迭代器的删除方法删除
                CheckPerson placeholder = new CheckPerson();
                placeholder.recorder = "请选择";
                mCheckPersonList.add(0, placeholder);
                // With one real person, the spinner selects that person at index 1 instead of the
                // prompt.
                if (mCheckPersonList.size() == 2) {
                    mSpinnerPerson.setSelection(1);
                } else {
                    mSpinnerPerson.setSelection(0);
                }
                break;
            }
        }

        //整改时限
        Iterator<LimitDate> limitDateIterator = mLimitDateList.iterator();
        while (limitDateIterator.hasNext()) {
            LimitDate limitDate = limitDateIterator.next();
            if (limitDate.limitDate.equals("请选择")) {
                limitDateIterator.remove();//使用迭代器的删除方法删除
                LimitDate placeholder = new LimitDate();
                placeholder.limitDate = "请选择";
                mLimitDateList.add(0, placeholder);
                mSpinner_limit_date.setSelection(0);
                break;
            }
        }
        mLimitDateAdapter.notifyDataSetChanged();
        Iterator<AimGroup> aimGroupIterator = mAimGroupList.iterator();//被检查单位
        while (aimGroupIterator.hasNext()) {
            AimGroup group = aimGroupIterator.next();
            if (group.aim_name.equals("请选择")) {
                aimGroupIterator.remove();//使用迭代器的删除方法删除
                AimGroup placeholder = new AimGroup();
                placeholder.aim_name = "请选择";
                mAimGroupList.add(0, placeholder);
                checkedUnitSpinner.setSelection(0);
                break;
            }
        }

        if (ConstantData.USER_ID_LOGIN == 15) {
            Iterator<SubUnit> subUnitIterator = mSubUnitList.iterator();//下属单位
            while (subUnitIterator.hasNext()) {
                SubUnit subUnit = subUnitIterator.next();
                if (subUnit.spe_unit.equals("请选择")) {
                    subUnitIterator.remove();//使用迭代器的删除方法删除
                    SubUnit placeholder = new SubUnit();
                    placeholder.spe_unit = "请选择";
                    mSubUnitList.add(0, placeholder);
                    spinner_zhenggai_person2.setSelection(0);
                    break;
                }
            }
            mSubUnitAdapter.notifyDataSetChanged();
        }
        ll_kaoping_bz_wrap.setVisibility((View.GONE));
        Iterator<KaoPingBZH> kaoPingBZHIterator = mKaoPingBZHList.iterator();//考核标准
        while (kaoPingBZHIterator.hasNext()) {
            KaoPingBZH kaoPingBZH = kaoPingBZHIterator.next();
            if (kaoPingBZH.name.equals("请选择考核标准")) {
                kaoPingBZHIterator.remove();//使用迭代器的删除方法删除
                KaoPingBZH placeholder = new KaoPingBZH();
                placeholder.name = "请选择考核标准";
                mKaoPingBZHList.add(0, placeholder);
                spinner_kaoping_bz.setSelection(0);
                break;
            }
        }

        assessmentTypeAdapter.notifyDataSetChanged();
        mChuFaYijuAdapter.notifyDataSetChanged();
        //adapter更新
        caseTypeAdapter.notifyDataSetChanged();
        mCheckPersonAdapter.notifyDataSetChanged();
        mAimGroupArrayAdapter.notifyDataSetChanged();
        mKaoPingBZHAdapter.notifyDataSetChanged();
        // After a commit, the unit with the committed name is selected again and its case list
        // reloaded; caseAdapterChanged then selects the committed case type by name.
        if (commitCheckData != null) {
            int count = mAimGroupList.size();
            for (int i = 0; i < count; i++) {
                String str = mAimGroupList.get(i).aim_name;
                if (commitCheckData.zhenggai_group.equals(str)) {
                    checkedUnitSpinner.setSelection(i);
                    aimGroup = mAimGroupArrayAdapter.getItem(i);
                    onAimGroupChanged(aimGroup);
                }
            }
        }
    }

    @Override
    public void onCheckCommitFailure(String errorMsg) {
        dismissWarnDialog();
        mWarnDialogView = UIUtils.getViewById(getActivity(), R.layout.dialog_commit_result);
        mWarnDialogView.findViewById(R.id.btn_commit_result).setOnClickListener(this);
        tv_commit_result = mWarnDialogView.findViewById(R.id.textView_commit_result_dialog);
        tv_commit_result.setText("数据提交失败：\n" + errorMsg + "\n请尝试重新提交");
        initDialogConfig(mWarnDialogView, 0.8f, 0.6f, 0.8f, false);
    }

    @Override
    public void onUpdateCheckCommitSuccess(CheckCommitResponse checkCommitResponse) {
        dismissWarnDialog();
        commitCheckData = null;
        if (checkCommitResponse != null) {
            mWarnDialogView = UIUtils.getViewById(getActivity(), R.layout.dialog_commit_result);
            mWarnDialogView.findViewById(R.id.btn_commit_result).setOnClickListener(this);
            tv_commit_result = mWarnDialogView.findViewById(R.id.textView_commit_result_dialog);
            tv_commit_result.setText("数据修改成功");
            initDialogConfig(mWarnDialogView, 0.8f, 0.6f, 0.8f, false);
            updateCheckData = null;
            updateFlagAddImage = 0;
            updateFlag = 0;
            tvAdd.setVisibility(View.VISIBLE);
            firstUpdateLoad = true;
            listView_check_search.setVisibility(View.GONE);

            edit_input_address.setText("");
            edit_desc_check.setText("");
            edit_limit_time.setText("");
            mHandler.sendEmptyMessage(ConstantData.UPDATE_CHECK_UI);
            commitCheckData = checkCommitResponse.data;
        }
    }

    @Override
    public void onUpdateCheckCommitFailure(String errorMsg) {
        dismissWarnDialog();
        mWarnDialogView = UIUtils.getViewById(getActivity(), R.layout.dialog_commit_result);
        mWarnDialogView.findViewById(R.id.btn_commit_result).setOnClickListener(this);
        tv_commit_result = mWarnDialogView.findViewById(R.id.textView_commit_result_dialog);
        tv_commit_result.setText("数据提交失败：\n" + errorMsg + "\n请尝试重新提交");
        initDialogConfig(mWarnDialogView, 0.8f, 0.6f, 0.8f, false);
    }

    @Override
    public void showCheckCommitDialog() {
        UIUtils.showProgressDialog(getActivity(), "正在提交中...");
    }

    @Override
    public void disCheckCommitDialog() {
        UIUtils.dismissProgressDialog();
    }
    /**
     * 搜索相关**************************************
     */

    @Override
    public void showSearchCheckDialog() {

    }

    @Override
    public void onSearchCheckDataSuccess(Object object) {
        // Fills the basis and type lists from a search response, each with a placeholder at index
        // 0. When the response has no detail items, both lists go back to a lone placeholder with
        // new adapters, and the detail, amount and address fields are cleared.
        CheckDataResponse response = (CheckDataResponse) object;
        if (response == null) {
            UIUtils.showMessage("没有查到相关数据", Toast.LENGTH_SHORT);
            return;
        }
        if (response.punishs.size() > 0) {
            UIUtils.showMessage("返回成功，请选择", Toast.LENGTH_SHORT);
            mChuFaYijuList.clear();
            mChuFaYijuList.addAll(response.punishs);
            ChuFaYiju chuFaYiju = new ChuFaYiju();
            chuFaYiju.name = "请选择考核依据";
            mChuFaYijuList.add(0, chuFaYiju);
            spinner_chufa_yiju.setSelection(0);
        }
        if (response.types.size() > 0) {
            assessmentTypeList.clear();
            assessmentTypeList.addAll(response.types);
            AssessmentType assessmentType = new AssessmentType();
            assessmentType.name = "请选择考核类型";
            assessmentTypeList.add(0, assessmentType);
            assessmentTypeSpinner.setSelection(0);
        }
        notifySpinnerAdapter();
        // The detail items from the response are kept for the checkbox panel, which the handler
        // builds on request.
        if (response.regulation.size() > 0) {
            mShiShiDetails.clear();
            mShiShiDetails.addAll(response.regulation);
        } else {
            mChuFaYijuList.clear();
            ChuFaYiju chuFaYiju = new ChuFaYiju();
            chuFaYiju.name = "请选择考核依据";
            mChuFaYijuList.add(chuFaYiju);

            assessmentTypeList.clear();
            AssessmentType assessmentType = new AssessmentType();
            assessmentType.name = "请选择考核类型";
            assessmentTypeList.add(assessmentType);

            mChuFaYijuAdapter = new ArrayAdapter<>(this.getActivity(),
                    android.R.layout.simple_spinner_item, mChuFaYijuList);
            // 设置下拉列表的风格
            mChuFaYijuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            assessmentTypeAdapter = new ArrayAdapter<>(this.getActivity(), android.R.layout.simple_spinner_item, assessmentTypeList);
            assessmentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner_chufa_yiju.setAdapter(mChuFaYijuAdapter);
            assessmentTypeSpinner.setAdapter(assessmentTypeAdapter);

            shiShiDetails1.clear();
            shiShiDetails2.clear();
            mRegulationsShowList.clear();
            mSelectedRegulation = new ShiShiDetail();
            edit_shishi_xize.setText("");
            edit_shishi_xize.setHint("搜索并选择后自动显示，不能手动填写");
            punishAmount.setText("");
            punishAmount.setHint("0");
            edit_input_address.setText("");
            edit_input_address.setHint("请输入位置");
        }
        listView_check_search.setVisibility(View.GONE);
        ll_radioGroup_show.setVisibility(View.GONE);
    }

    /**
     * 由mHandler的10018消息调用，细则金额累加
     */
    private void buildRadioGroupView() {
        // Sum mode: one checkbox for each entry of mShiShiDetails. The OK button lists the ticked
        // details and shows the total of their punish_paid, so 20 and 30 give 50. Ticks are kept
        // in mSelectedXiZeList, which commitAllData reads later.
        if (mShiShiDetails.size() > 0) {
            ll_radioGroup_show.setVisibility(View.VISIBLE);
            mSelectedXiZeList.clear();
            radioGroup_chufa_xize.removeAllViews();
            punishAmount.setText("");
            punishAmount.setHint("0");
            edit_shishi_xize.setText("");
            edit_shishi_xize.setHint("搜索并选择后自动显示，不能手动填写");
            for (int i = 0; i < mShiShiDetails.size(); i++) {
                ShiShiDetail shiShiDetail = mShiShiDetails.get(i);

                //添加checkBox
                CheckBox checkBox = new CheckBox(getActivity());
                radioGroup_chufa_xize.addView(checkBox);//添加父布局
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DeviceUtils.dp2px(getActivity(), 10), 0, DeviceUtils.dp2px(getActivity(), 10), 0);//4个参数按顺序分别是左上右下
                checkBox.setLayoutParams(lp);
                checkBox.setText(shiShiDetail.detail);
                checkBox.setBackgroundResource(R.drawable.edit_border);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mSelectedXiZeList.add(shiShiDetail);
                        } else {
                            mSelectedXiZeList.remove(shiShiDetail);
                        }
                    }
                });
            }
            btn_radio_group_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_radioGroup_show.setVisibility(View.GONE);
                    radioGroup_chufa_xize.removeAllViews();
                    StringBuilder sb = new StringBuilder();
                    int mPunishMount = 0;
                    if (mSelectedXiZeList.size() > 0) {
                        for (ShiShiDetail detail : mSelectedXiZeList) {
                            sb.append("    " + detail.detail + "\r\n");
                            mPunishMount += detail.punish_paid;
                        }
                        if (!DeviceUtils.isEmpty(sb.toString())) {//把复选框结果放到“实施细则”后显示
                            edit_shishi_xize.setText(sb.toString());
                        }
                        setPunishAmount(mPunishMount);//自动计算罚款金额
                    } else {
                        UIUtils.showMessage("没有实施细则，请先选择上一级", Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    @Override
    public void onSearchCheckDataFailure(String errorMsg) {
        // A failed search empties the result list and hides both the list and the checkbox panel
        // before showing the error.
        mSearchResultList.clear();
        listView_check_search.setVisibility(View.GONE);
        ll_radioGroup_show.setVisibility(View.GONE);
        lv_check_search_adapter.notifyDataSetChanged();
        UIUtils.showMessage(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void disSearchCheckDialog() {
        // Also checks the session: a 401 left in OkHttpUtils.RESPONSE_CODE is reset to -1,
        // AppManager.removeAll is called and the login screen opens.
        UIUtils.dismissProgressDialog();
        if (OkHttpUtils.RESPONSE_CODE == 401) {
            OkHttpUtils.RESPONSE_CODE = -1;
            UIUtils.showMessage("验证过期，请重新登录", Toast.LENGTH_SHORT);
            AppManager.getInstance().removeAll();
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 图片上传***********************************************
     */
    @Override
    public void showUploadReqDialog() {
        UIUtils.showProgressDialog(getActivity(), "上传中...");
    }

    @Override
    public void disUploadReqDialog() {
        UIUtils.dismissProgressDialog();
    }

    @Override
    public void onUploadFilesSuccess(final Object fileNetUrls) {
        // In edit mode the new paths are added after '&' to the stored ones, so 'a.jpg' and
        // 'c.jpg' give 'a.jpg&c.jpg'; for a new case they replace pic_path_list. A null result
        // still triggers the commit.
        if (fileNetUrls != null) {
            if (updateFlag == UPDATE_FLAG) {
                pic_path_list += "&";
                pic_path_list += (String) fileNetUrls;
            } else {
                pic_path_list = (String) fileNetUrls;
            }
        }
        mHandler.sendEmptyMessage(ConstantData.COMMIT_DATA_HANDLER);
    }

    private void commitAllData() {
        // Builds one request from the main form and sends it either as an update of
        // updateCheckData or as a new case. It runs through the handler after the uploads, so
        // pic_path_list and video_path_list already hold the server paths.
        CheckDataRequest checkDataRequest = new CheckDataRequest();
        checkDataRequest.checked_group_id = aimGroup.aim_group;//被检查单位
        checkDataRequest.recorder = !DeviceUtils.isEmpty(mCheckPerson.recorder) ? mCheckPerson.recorder : ConstantData.USER_ID_LOGIN + "";
        // For user id 15 the sub-unit is checked again here, and the commit is dropped when it is
        // still the prompt.
        if (ConstantData.USER_ID_LOGIN == 15) {
            if (DeviceUtils.isEmpty(mSubUnit.spe_unit) || mSubUnit.spe_unit.equals("请选择")) {
                UIUtils.showMessage("请选择下属单位", Toast.LENGTH_SHORT);
                return;
            } else {
                checkDataRequest.spe_unit = mSubUnit.spe_unit;//下属单位
            }
        }

        checkDataRequest.at_question = mSelectedNum;//是否存在问题（1是，4否）
        if (is_show_commit) {
            int mPunishMount;
            // With punish_type 1 the amount is the sum of all ticked items; otherwise it is the
            // first ticked item's amount, or 0 when nothing is ticked.
            if (selectedAssessmentType.punish_type == 1) {
                mPunishMount = 0;
                if (mSelectedXiZeList != null && mSelectedXiZeList.size() > 0) {
                    for (ShiShiDetail detail : mSelectedXiZeList) {
                        mPunishMount += detail.punish_paid;
                    }
                } else {
                    UIUtils.showMessage("请注意：没有选择细则", Toast.LENGTH_SHORT);
                }
                checkDataRequest.punish_paied = mPunishMount;//处罚金额
            } else {
                if (mSelectedXiZeList.size() > 0) {
                    checkDataRequest.punish_paied = mSelectedXiZeList.get(0).punish_paid;//处罚金额
                } else {
                    checkDataRequest.punish_paied = 0;
                }
            }

            checkDataRequest.case_types = currentCaseType.checkName;//案件类型
            checkDataRequest.check_id = currentCaseType.checkId;//案件类型
            checkDataRequest.base_id = mSelectedChuFa.obj_id;//处罚依据Id
            checkDataRequest.punish_base = mSelectedChuFa.name;//处罚依据的内容
            checkDataRequest.check_id = selectedAssessmentType.obj_id;//计分考核
            checkDataRequest.check_type = selectedAssessmentType.name;//计分考核的內容
            checkDataRequest.kp_type = mKaoPingBZHSelected.name;
            checkDataRequest.kp_typeId = mKaoPingBZHSelected.obj_id;
            if (mSelectedXiZeList.size() > 0) {
                List<?> idList = mSelectedXiZeList.stream().map(item -> item.obj_id).collect(Collectors.toList());
                checkDataRequest.regulations_id = TextUtils.join(",", idList);
            } else {
                checkDataRequest.regulations_id = "0";
            }
            checkDataRequest.regulations = DeviceUtils.getContent(edit_shishi_xize);//实施细则
            // The picked date is used unless it is the placeholder, which sends an empty string; a
            // typed limit overrides either.
            if (!mLimitDate.limitDate.equals("请选择")) {
                checkDataRequest.limit_time = mLimitDate.limitDate;//整改时限
            } else {
                checkDataRequest.limit_time = "";
            }
            if (!DeviceUtils.isEmpty(DeviceUtils.getContent(edit_limit_time))) {
                checkDataRequest.limit_time = DeviceUtils.getContent(edit_limit_time);//整改时限
            }
        } else {
            checkDataRequest.limit_time = "";
            checkDataRequest.punish_paied = 0;
            checkDataRequest.base_id = 0;
            checkDataRequest.punish_base = "";
            checkDataRequest.check_id = 0;
            checkDataRequest.check_type = "";
            checkDataRequest.kp_type = "";
            checkDataRequest.kp_typeId = 0;
            checkDataRequest.regulations_id = "0";
            checkDataRequest.regulations = "";
        }
        checkDataRequest.case_types = currentCaseType.checkName;//案件类型
        // This is the check_id actually sent, overwriting the ones set above: the assessment type
        // id when a problem was found, otherwise the case type id.
        checkDataRequest.check_id = is_show_commit ? selectedAssessmentType.obj_id : currentCaseType.checkId;//计分考核或案件类型
        checkDataRequest.case_name = DeviceUtils.getContent(edit_desc_check);//案件名称

        checkDataRequest.pic_list = pic_path_list;//图片url
        checkDataRequest.video_list = video_path_list;//video
        mAddressStr = DeviceUtils.checkIsEmpty(DeviceUtils.getContent(edit_input_address)) ? mAddressStr : DeviceUtils.getContent(edit_input_address);//违法地点
        if (!TextUtils.isEmpty(mAddressStr)) {
            checkDataRequest.address = mAddressStr;
        } else {
            checkDataRequest.address = mPoiName;
        }

        if (ConstantData.IS_DEBUG) {
            LOG.e(TAG, "commitAll() : checkDataRequest=" + checkDataRequest.toString());
        }
        // An update is sent only after the restore phase has ended; before that, even in edit
        // mode, a new case is sent.
        if (updateFlag == UPDATE_FLAG && !firstUpdateLoad) {
            iCheckCommitPresent.commitUpdateCheckDataRequest(checkDataRequest, updateCheckData.obj_id);
        } else {
            iCheckCommitPresent.commitCheckDataRequest(checkDataRequest);
        }
    }

    @Override
    public void onUploadFilesFailure(String errorMsg) {
        // A failed picture upload shows the error both as a toast and in a result dialog; no
        // commit follows.
        UIUtils.showMessage(errorMsg, Toast.LENGTH_SHORT);
        mWarnDialogView = UIUtils.getViewById(getActivity(), R.layout.dialog_commit_result);
        mWarnDialogView.findViewById(R.id.btn_commit_result).setOnClickListener(this);
        tv_commit_result = mWarnDialogView.findViewById(R.id.textView_commit_result_dialog);
        tv_commit_result.setText("图片上传失败：" + errorMsg + "\n请重新提交");
        initDialogConfig(mWarnDialogView, 0.8f, 0.6f, 0.8f, false);
    }

    /**
     * 获取检查人员数据
     */
    private void getPersonDataRequest() {
        // Replaces the person list with the server list behind a placeholder; with exactly one
        // person it is selected at index 1. An empty or failed response leaves the old entries.
        HttpManager.getPersonDataRequest("", new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                try {
                    if (jsonObject == null) {
                        return;
                    }
                    int code = DeviceUtils.joAsInt(jsonObject, "code");
                    if (code == 0) {
                        CheckPersonResponse response = DeviceUtils.GSON.fromJson(jsonObject, CheckPersonResponse.class);
                        if (response != null && response.data != null) {
                            if (response.data.size() > 0) {
                                mCheckPersonList.clear();
                                mCheckPersonList.addAll(response.data);
                                CheckPerson placeholder = new CheckPerson();
                                placeholder.recorder = "请选择";
                                mCheckPersonList.add(0, placeholder);
                                mCheckPersonAdapter.notifyDataSetChanged();
                                if (mCheckPersonList.size() == 2) {
                                    mSpinnerPerson.setSelection(1);
                                }
                            } else {
                                UIUtils.showMessage("没有检查人员数据", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                } catch (Exception e) {
                    UIUtils.showMessage(e.getMessage(), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                UIUtils.showMessage(errorMsg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 检查依据***************************************
     */
    @Override
    public void onGetYiJuSuccess(List<ChuFaYiju> chuFaYijuList) {
        // Adopts the given list as mChuFaYijuList and inserts the placeholder into that same list,
        // then binds a new adapter. The type list, ticked details, amount and standard list
        // downstream are reset. In the restore phase the stored punish_base is selected by its
        // trimmed name.
        if (chuFaYijuList.size() > 0) {
            if (is_show_commit && commitCheckData == null) {
                UIUtils.showMessage("请选择考核依据", Toast.LENGTH_SHORT);
            }
            assessmentTypeList.clear();
            // The old list is cleared before the reference is replaced, so the previous adapter no
            // longer shows any items.
            mChuFaYijuList.clear();
            mChuFaYijuList = chuFaYijuList;
            ChuFaYiju chuFaYiju = new ChuFaYiju();
            chuFaYiju.name = "请选择考核依据";
            mChuFaYijuList.add(0, chuFaYiju);
            // 将可选内容与ArrayAdapter连接起来
            mChuFaYijuAdapter = new ArrayAdapter<>(this.getActivity(),
                    android.R.layout.simple_spinner_item, mChuFaYijuList);
            // 设置下拉列表的风格
            mChuFaYijuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // 将adapter 添加到spinner中
            spinner_chufa_yiju.setAdapter(mChuFaYijuAdapter);
            spinner_chufa_yiju.setOnItemSelectedListener(this);

            AssessmentType assessmentType = new AssessmentType();
            assessmentType.name = "请选择考核类型";
            assessmentTypeList.add(assessmentType);
            mChuFaYijuAdapter.notifyDataSetChanged();
            assessmentTypeAdapter.notifyDataSetChanged();
            mSelectedXiZeList.clear();
            edit_shishi_xize.setText("");
            edit_shishi_xize.setHint("搜索并选择后自动显示，不能手动填写");
            punishAmount.setText("");
            punishAmount.setHint("0");
            if (updateFlag == UPDATE_FLAG && firstUpdateLoad) {
                if (mChuFaYijuList.size() > 1) {
                    int count = mChuFaYijuList.size();
                    for (int i = 0; i < count; i++) {
                        String str = mChuFaYijuList.get(i).name;
                        if (str.equals(updateCheckData.punish_base.trim())) {
                            spinner_chufa_yiju.setSelection(i, false);
                        }
                    }
                }
            }

            mShiShiDetails.clear();
            listView_check_search.setVisibility(View.GONE);
            ll_radioGroup_show.setVisibility(View.GONE);

            mKaoPingBZHList.clear();
            KaoPingBZH kaoPingBZH = new KaoPingBZH();
            kaoPingBZH.name = "请选择考核标准";
            mKaoPingBZHList.add(0, kaoPingBZH);
            mKaoPingBZHAdapter.notifyDataSetChanged();
            ll_kaoping_bz_wrap.setVisibility((View.GONE));
        } else {
            UIUtils.showMessage("数据为空", Toast.LENGTH_SHORT);
        }
        // Also runs the expired-session check in disSearchCheckDialog.
        disSearchCheckDialog();
    }

    @Override
    public void onGetYiJuFailure(String errorMsg) {
        UIUtils.showMessage(errorMsg, Toast.LENGTH_SHORT);
        disSearchCheckDialog();
    }


    @Override
    public void onGetCFTypeSuccess(List<AssessmentType> assessmentTypes) {
        // Adopts the given list with a placeholder at index 0 under a new adapter, clears the
        // detail and amount fields and the standard list, and in the restore phase selects the
        // stored check_type by its trimmed name.
        if (assessmentTypes.size() > 0) {
            UIUtils.showMessage("请选择考核类型", Toast.LENGTH_SHORT);
            // The old list is left as it is: extra cases added before still show it through the
            // old adapter, which would not hear of it being emptied.
            assessmentTypeList = assessmentTypes;
            AssessmentType placeholder = new AssessmentType();
            placeholder.name = "请选择考核类型";
            assessmentTypeList.add(0, placeholder);
            // 将可选内容与ArrayAdapter连接起来
            assessmentTypeAdapter = new ArrayAdapter<>(this.getActivity(),
                    android.R.layout.simple_spinner_item, assessmentTypeList);
            // 设置下拉列表的风格
            assessmentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            assessmentTypeSpinner.setAdapter(assessmentTypeAdapter);
            assessmentTypeSpinner.setOnItemSelectedListener(this);

            assessmentTypeAdapter.notifyDataSetChanged();
            mSelectedXiZeList.clear();
            edit_shishi_xize.setText("");
            punishAmount.setText("");
            edit_shishi_xize.setHint("请选择上一级后显示，不能手动填写");
            punishAmount.setHint("0");
            mShiShiDetails.clear();
            mShiShiDetails.clear();
            listView_check_search.setVisibility(View.GONE);
            ll_radioGroup_show.setVisibility(View.GONE);
            if (updateFlag == UPDATE_FLAG && firstUpdateLoad) {
                int count = assessmentTypeList.size();
                for (int i = 0; i < count; i++) {
                    String str = assessmentTypeList.get(i).name;
                    if (str.equals(updateCheckData.check_type.trim())) {
                        assessmentTypeSpinner.setSelection(i);
                    }
                }
            }

            mKaoPingBZHList.clear();
            KaoPingBZH kaoPingBZH = new KaoPingBZH();
            kaoPingBZH.name = "请选择考核标准";
            mKaoPingBZHList.add(0, kaoPingBZH);
            mKaoPingBZHAdapter.notifyDataSetChanged();
            ll_kaoping_bz_wrap.setVisibility((View.GONE));
        } else {
            UIUtils.showMessage("没有查到相关数据", Toast.LENGTH_SHORT);
        }
        disSearchCheckDialog();
    }

    @Override
    public void onGetCFTypeFailure(String errorMsg) {
        UIUtils.showMessage(errorMsg, Toast.LENGTH_SHORT);
        disSearchCheckDialog();
    }

    @Override
    public void onGetKPTypeSuccess(List<KaoPingBZH> kaoPingBZHList) {
        if (kaoPingBZHList.size() > 0) {
            ll_kaoping_bz_wrap.setVisibility((View.VISIBLE));
            UIUtils.showMessage("请选择考核标准", Toast.LENGTH_SHORT);
            mKaoPingBZHList = kaoPingBZHList;
            // 将可选内容与ArrayAdapter连接起来
            mKaoPingBZHAdapter = new ArrayAdapter<>(this.getActivity(),
                    android.R.layout.simple_spinner_item, mKaoPingBZHList);
            // 设置下拉列表的风格
            mKaoPingBZHAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // 将adapter 添加到spinner中
            spinner_kaoping_bz.setAdapter(mKaoPingBZHAdapter);
            spinner_kaoping_bz.setOnItemSelectedListener(this);
            KaoPingBZH kaoPingBZH = new KaoPingBZH();
            kaoPingBZH.name = "请选择考核标准";
            mKaoPingBZHList.add(0, kaoPingBZH);
            mKaoPingBZHAdapter.notifyDataSetChanged();

            mSelectedXiZeList.clear();
            edit_shishi_xize.setText("");
            punishAmount.setText("");
            edit_shishi_xize.setHint("请选择上一级后显示，不能手动填写");
            punishAmount.setHint("0");
            if (updateFlag == UPDATE_FLAG && firstUpdateLoad) {
                if (mKaoPingBZHList.size() > 1) {
                    int count = mKaoPingBZHList.size();
                    for (int i = 0; i < count; i++) {
                        String str = mKaoPingBZHList.get(i).name;
                        if (str.equals(updateCheckData.kp_type)) {
                            spinner_kaoping_bz.setSelection(i, false);
                        }
                    }
                }
            }
        } else {
            UIUtils.showMessage("考核标准为空，请重新选择", Toast.LENGTH_SHORT);
        }
        disSearchCheckDialog();
    }

    @Override
    public void onGetKPTypeFailure(String errorMsg) {
        UIUtils.showMessage(errorMsg, Toast.LENGTH_SHORT);
        disSearchCheckDialog();
    }

    /**
     * 施事细则***********************************
     */
    private final List<ShiShiDetail> mSelectedXiZeList = new ArrayList<>();

    @Override
    public void onGetRegulationSuccess(List<ShiShiDetail> shiShiDetailList) {
        if (shiShiDetailList.size() > 0) {
            mShiShiDetails.clear();
            mShiShiDetails = shiShiDetailList;
            if (selectedAssessmentType.punish_type != 1) {
                UIUtils.showMessage("请选择细则", Toast.LENGTH_SHORT);
                mHandler.sendEmptyMessage(ConstantData.CHANGE_MONEY_TEXT_HANDLER);//按照处罚类型分别用buildRadioGroupView2和buildRadioGroupView
            } else {
                UIUtils.showMessage("请选择细则", Toast.LENGTH_SHORT);
                mHandler.sendEmptyMessage(ConstantData.RADIO_GROUP_HANDLER);
            }
        } else {
            UIUtils.showMessage("数据为空", Toast.LENGTH_SHORT);
        }
        disSearchCheckDialog();
    }


    /**
     * Requests the detail items for an extra case through OkHttpUtils directly, outside the
     * presenter, passing 'Token ' plus the login token and handing the JSON to callback.
     */
    private void getRegulationData(int punishId, String check_id, int aimGroup, OkHttpUtils.ResultCallback callback) {
        // Example: punishId 5, check_id "8" and aimGroup 3 give
        // "?check_id=8&punish_id=5&aim_group=3".
        String url = Urls.searchCheckDataUrl + "?check_id=" + check_id + "&punish_id=" + punishId + "&aim_group=" + aimGroup;
        OkHttpUtils.get(url, "Token " + ConstantData.TOKEN_LOGIN, callback);
    }

    private void getKaoPingData(int punishId, String type_id, OkHttpUtils.ResultCallback callback) {
        // Requests the standards for an extra case; punish_id=5 and type_id '8' give
        // '?punish_id=5&type_id=8' after the fixed path.
        String url = Urls.URL_HTTP_BASE + "v1/record/third_grade/" + "?punish_id=" + punishId + "&type_id=" + type_id;
        OkHttpUtils.get(url, "Token " + ConstantData.TOKEN_LOGIN, callback);
        LOG.e(TAG, "getRegulationRequest:url = " + url);
    }

    /**
     * 标段考核四级细则，type_id 格式为 "考核类型id;考核标准id"
     */
    private void getRegulation4Data(int punishId, String type_id, int aimGroup, OkHttpUtils.ResultCallback callback) {
        // type_id must contain ';': '12;5' is split into type_id=12 and third_grade=5.
        String url = Urls.URL_HTTP_BASE + "v1/record/fourth_detail/"
                + "?type_id=" + type_id.split(";")[0] + "&punish_id=" + punishId
                + "&third_grade=" + type_id.split(";")[1] + "&aim_group=" + aimGroup;
        OkHttpUtils.get(url, "Token " + ConstantData.TOKEN_LOGIN, callback);
        LOG.e(TAG, "getRegulationRequest:url = " + url);
    }

    /**
     * 多案例时上传
     */
    private void uploadMultipData(List<File> iFiles, String fileMkdir, OkHttpUtils.ResultCallback callback) {
        // Uploads one extra case's files through OkHttpUtils; the returned paths become that
        // case's pic_list in onCheckCommitSuccess.
        Map<String, Object> params = new HashMap<>();
        params.put("file", iFiles);
        params.put("filemkdir", fileMkdir);
        OkHttpUtils.uploadImg(Urls.url_picture_upload, fileMkdir, params, "Token " + ConstantData.TOKEN_LOGIN, callback);
    }

    @Override
    public void onGetRegulationFailure(String errorMsg) {
        UIUtils.showMessage(errorMsg, Toast.LENGTH_SHORT);
        disSearchCheckDialog();
    }

    @Override
    public void onGetRegulation4Success(List<ShiShiDetail> shiShiDetailList) {
        if (shiShiDetailList.size() > 0) {
            mShiShiDetails = shiShiDetailList;
            changeMoneyTextShow();
        } else {
            UIUtils.showMessage("无对应实施细则", Toast.LENGTH_SHORT);
        }
        disSearchCheckDialog();
    }

    @Override
    public void onGetRegulation4Failure(String errorMsg) {
        UIUtils.showMessage(errorMsg, Toast.LENGTH_SHORT);
        disSearchCheckDialog();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_limit_date:
                // With only the placeholder left, the position is forced to 0.
                if (mLimitDateList.size() == 1) {
                    position = 0;
                }
                mLimitDate = mLimitDateAdapter.getItem(position);
                break;
            case R.id.spinner_zhenggai_person:
                // During the restore phase, unit changes from the spinner are ignored, because
                // checkData2CheckFragment selects the unit itself and calls onAimGroupChanged.
                if (updateFlag != UPDATE_FLAG || !firstUpdateLoad) {
                    aimGroup = mAimGroupArrayAdapter.getItem(position);
                    onAimGroupChanged(aimGroup);
                }
                Log.i("Spinner", "ZGP>>>>>>" + position);
                break;
            case R.id.spinner_chufa_yiju:
                // Any real basis loads its assessment types; the placeholder starts no request.
                mSelectedChuFa = mChuFaYijuAdapter.getItem(position);
                if (mSelectedChuFa != null && !mSelectedChuFa.name.equals("请选择考核依据")) {
                    mIGetCFTypePresent.getCFTypeRequest(mSelectedChuFa.obj_id, "请求类型");
                    showSearchCheckDialog();
                }
                break;
            case R.id.assessment_type_spinner:
                // The label switches between amount and points before any request, so it matches
                // the chosen type even when no detail items are loaded.
                selectedAssessmentType = assessmentTypeAdapter.getItem(position);
                //处罚类型设置
                changePunishType();
                // Basis flag 0 loads detail items directly; any other flag loads standards and
                // shows their row, and the details then follow from the standard spinner.
                if (mSelectedChuFa.flag == 0) {
                    if (selectedAssessmentType != null && !selectedAssessmentType.name.equals("请选择考核类型")) {
                        //根据考核类型拉取实施细则
                        mIGetRegulationPresent.getRegulationRequest(mSelectedChuFa.obj_id, "" + selectedAssessmentType.obj_id, aimGroup.aim_group);
                        showSearchCheckDialog();
                    }
                } else {
                    if (selectedAssessmentType != null && !selectedAssessmentType.name.equals("请选择考核类型")) {
                        //标段考核，拉取考核标准
                        mIGetCFTypePresent.getKPTypeRequest(mSelectedChuFa.obj_id, "" + selectedAssessmentType.obj_id);
                        ll_kaoping_bz_wrap.setVisibility((View.VISIBLE));
                        showSearchCheckDialog();
                    }
                }
                break;
            case R.id.spinner_kaoping_bz:
                if (mKaoPingBZHList.size() == 1) {
                    position = 0;
                }
                mKaoPingBZHSelected = mKaoPingBZHAdapter.getItem(position);
                if (mKaoPingBZHSelected != null && !DeviceUtils.isEmpty(mKaoPingBZHSelected.name) && !mKaoPingBZHSelected.name.equals("请选择考核标准")) {
                    //获取标段考核四级细则
                    if (mIGetRegulationPresent != null) {
                        // Standard and type go out as 'typeId;standardId' for the fourth-level
                        // detail request.
                        mIGetRegulationPresent.getRegulation4Request(mSelectedChuFa.obj_id, selectedAssessmentType.obj_id + ";" + mKaoPingBZHSelected.obj_id, aimGroup.aim_group);
                        showSearchCheckDialog();
                    }
                }
                break;
            case R.id.spinner_check_person://检查人员
                CheckPerson personCheck;
                // With only the placeholder in the list, item 0 is used whatever position was
                // reported.
                if (mCheckPersonList.size() == 1) {
                    personCheck = mCheckPersonAdapter.getItem(0);
                } else {
                    personCheck = mCheckPersonAdapter.getItem(position);
                }
                mCheckPerson = personCheck;
                break;
            case R.id.spinner_zhenggai_person2://下属单位
                SubUnit subUnit;
                if (mSubUnitList.size() == 1) {
                    subUnit = mSubUnitAdapter.getItem(0);
                } else {
                    subUnit = mSubUnitAdapter.getItem(position);
                }
                // The sub-unit is stored only for user id 15, the only login shown that row.
                if (ConstantData.USER_ID_LOGIN == 15) {
                    mSubUnit = subUnit;
                }
                break;
            case R.id.spinner_check_department_type: // 案件类型
                // Starts the basis request for the chosen case type through onCaseChanged.
                currentCaseType = caseTypeAdapter.getItem(position);
                onCaseChanged(currentCaseType);
                Log.i("Spinner", "CDT>>>>>>" + position);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * 根据登录单位和处罚类型决定细则的展示方式
     */
    private void changeMoneyTextShow() {
        // Logins other than 0, 13, 14, 15 and 19 always use first-item mode. Those five use sum
        // mode when punish_type is 1, provided detail items exist, and first-item mode otherwise.
        if (ConstantData.USER_ID_LOGIN != 0 && ConstantData.USER_ID_LOGIN != 13 && ConstantData.USER_ID_LOGIN != 14
                && ConstantData.USER_ID_LOGIN != 15 && ConstantData.USER_ID_LOGIN != 19) {
            mHandler.sendEmptyMessage(ConstantData.CHANGE_MONEY_TEXT_HANDLER);
        } else if (selectedAssessmentType.punish_type == 1) {
            listView_check_search.setVisibility(View.GONE);
            mRegulationsShowList.clear();
            if (mShiShiDetails.size() > 0) {
                mHandler.sendEmptyMessage(ConstantData.RADIO_GROUP_HANDLER);
            } else {
                UIUtils.showMessage("无细则，请选择或重进该页面", Toast.LENGTH_SHORT);
            }
        } else {
            mHandler.sendEmptyMessage(ConstantData.CHANGE_MONEY_TEXT_HANDLER);
        }
    }

    /**
     * 由mHandler的10020消息调用，金额取第一条细则
     */
    private void buildRadioGroupView2() {
        // First-item mode: checkboxes as in buildRadioGroupView, but the amount shown is the first
        // ticked item's punish_paid in tick order, not a total. The panel stays open when nothing
        // is ticked.
        if (mShiShiDetails.size() > 0) {
            ll_radioGroup_show.setVisibility(View.VISIBLE);
            mSelectedXiZeList.clear();
            radioGroup_chufa_xize.removeAllViews();
            punishAmount.setText("");
            edit_shishi_xize.setText("");
            for (int i = 0; i < mShiShiDetails.size(); i++) {
                ShiShiDetail shiShiDetail = mShiShiDetails.get(i);
                //添加checkBox
                CheckBox checkBox = new CheckBox(getActivity());
                radioGroup_chufa_xize.addView(checkBox);//添加父布局
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DeviceUtils.dp2px(getActivity(), 10), 0, DeviceUtils.dp2px(getActivity(), 10), 0);//4个参数按顺序分别是左上右下
                checkBox.setLayoutParams(lp);
                checkBox.setText(shiShiDetail.detail);
                checkBox.setBackgroundResource(R.drawable.edit_border);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mSelectedXiZeList.add(shiShiDetail);
                        } else {
                            mSelectedXiZeList.remove(shiShiDetail);
                        }
                    }
                });
            }

            btn_radio_group_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//选择完复选框的确定
                    StringBuilder sb = new StringBuilder();
                    if (mSelectedXiZeList != null && mSelectedXiZeList.size() > 0) {
                        for (ShiShiDetail detail : mSelectedXiZeList) {
                            sb.append("    " + detail.detail + "\r\n");
                        }
                        ll_radioGroup_show.setVisibility(View.GONE);
                        radioGroup_chufa_xize.removeAllViews();
                        if (!DeviceUtils.isEmpty(sb.toString())) {//把复选框结果放到“实施细则”后显示
                            edit_shishi_xize.setText(sb.toString());
                        }
                        // Ticking items worth 30 then 20 shows 30, since the amount follows tick
                        // order.
                        setPunishAmount(mSelectedXiZeList.get(0).punish_paid);//自动计算罚款金额
                    } else {
                        UIUtils.showMessage("注意：没有选中细则", Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    @Override
    public void checkData2CheckFragment(CheckData checkData) {
        // Loads a record for editing unless an activity result has just arrived. It switches to
        // edit mode, then, on first load and unless a picker was opened, selects the unit, radio
        // button, address, limit, description and images from the record.
        commitCheckData = null;
        if (isAddImage) {
            return;
        }
        updateFlag = UPDATE_FLAG;
        tvAdd.setVisibility(View.GONE);
        updateCheckData = checkData;
        if (firstUpdateLoad) {
            if (updateFlagAddImage != UPDATE_ADD_IMAGE_FLAG) {
                int count = mAimGroupList.size();
                for (int i = 0; i < count; i++) {
                    String str = mAimGroupList.get(i).aim_name;//被检查单位
                    if (updateCheckData.zhenggai_group.equals(str)) {
                        checkedUnitSpinner.setSelection(i);
                        aimGroup = mAimGroupArrayAdapter.getItem(i);
                        onAimGroupChanged(aimGroup);
                    }
                }
                if (updateCheckData.at_question == 4) {
                    radioGroup_check_problem.check(R.id.radioBtn_check_no);
                } else if (checkData.at_question == 1) {
                    radioGroup_check_problem.check(R.id.radioBtn_check_yes);
                    edit_shishi_xize.setText(checkData.regulations);//实施细则
                }

                edit_input_address.setText(updateCheckData.address + "");
                // A stored limit of '7' is selected in the date list; any other value goes into
                // the typed limit field.
                if (checkData.limit_time.equals("7")) {
                    int count2 = mLimitDateList.size();
                    for (int i = 0; i < count2; i++) {
                        String str2 = mLimitDateList.get(i).limitDate;//整改时限
                        if (checkData.limit_time.equals(str2)) {
                            mSpinner_limit_date.setSelection(i, false);
                        }
                    }
                } else {
                    edit_limit_time.setText(checkData.limit_time);
                }
                edit_desc_check.setText(checkData.case_name);
                // '&a.jpg&b.jpg' becomes 'a.jpg&b.jpg' and then two grid items with the server
                // base before each name, which the upload step later recognises as already
                // uploaded.
                if (checkData.pic_list.startsWith("&")) {
                    pic_path_list = checkData.pic_list.replaceFirst("&", "");//去掉开头的&
                } else {
                    pic_path_list = checkData.pic_list;
                }
                String[] imagePaths = pic_path_list.split("&");
                for (int i = 0; i < imagePaths.length; i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(Urls.URL_HTTP_BASE + imagePaths[i]);
                    media.setNum(i);
                    media.setCutPath(Urls.URL_HTTP_BASE + imagePaths[i]);
                    int pictureType = PictureMimeType.createImageType(media.getCutPath());
                    media.setPictureType(pictureType);
                    selectList.add(media);
                }
                footAdapter.setImageCache(selectList);
                footAdapter.notifyDataSetChanged();
                ll_take_photo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onAimGroupChanged(AimGroup aGroup) {
        // The case type is cleared before the new list is fetched, so caseAdapterChanged knows
        // when no type matched the committed name.
        currentCaseType = null;
        fetchCase(aGroup.aim_group);
    }

    private void onCaseChanged(CaseType caseType) {
        // Does nothing before the presenter exists or for the prompt entry; otherwise it requests
        // the bases for the case type and the current unit.
        if (mIGetYiJuPresent == null) return;
        if (currentCaseType.checkId != CASE_TYPE_PROMPT) {
            // 请求考核依据
            mIGetYiJuPresent.getYiJuRequest(caseType.checkId, String.valueOf(aimGroup.aim_group));
            showSearchCheckDialog();
        }
    }

    private void fetchCase(int aimGroup) {
        showSearchCheckDialog();
        // Loads the case types for a unit through Retrofit. A failed or empty response empties the
        // case list, and a network failure only shows a toast.
        apiService.fetchCases(aimGroup).enqueue(new Callback<Result<List<CaseType>>>() {
            @Override
            public void onResponse(Call<Result<List<CaseType>>> call, Response<Result<List<CaseType>>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    caseAdapterChanged(new ArrayList<>());
                    return;
                }
                caseAdapterChanged(response.body().data);
            }

            @Override
            public void onFailure(Call<Result<List<CaseType>>> call, Throwable t) {
                UIUtils.dismissProgressDialog();
                Toast.makeText(getContext(), "获取案件类别失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void caseAdapterChanged(List<CaseType> caseTypes) {
        // Returns early once the fragment is detached, since a late network response may still
        // arrive after that.
        if (isDetached()) {
            // 页面已分离
            return;
        }
        caseTypeAdapter.clear();
        caseTypeAdapter.addAll(caseTypes);
        caseTypeAdapter.notifyDataSetChanged();
        // After a commit, the same case type is selected again by name. During the restore phase,
        // the type from updateCheckData is selected. Otherwise, and after a commit when this unit
        // lacks that type, the adapter is bound again, so the spinner reports index 0 as a new
        // selection even when it already stood at 0. Selections made by name here are followed by
        // a direct onCaseChanged call.
        if (commitCheckData != null) {
            int count = caseTypeAdapter.getCount();
            for (int i = 0; i < count; i++) {
                String str = caseTypeAdapter.getItem(i).checkName;
                if (str.equals(commitCheckData.case_types)) {
                    caseTypeSpinner.setSelection(i, false);
                    currentCaseType = caseTypeAdapter.getItem(i);
                    onCaseChanged(currentCaseType);
                }
            }
            if (currentCaseType == null) {
                caseTypeSpinner.setAdapter(caseTypeAdapter);
            }
        } else {
            if (updateFlag == UPDATE_FLAG && firstUpdateLoad) {
                int count = caseTypeAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    String str = caseTypeAdapter.getItem(i).checkName;
                    if (str.equals(updateCheckData.case_types)) {
                        caseTypeSpinner.setSelection(i, false);
                        currentCaseType = caseTypeAdapter.getItem(i);
                        onCaseChanged(currentCaseType);
                    }
                }
            } else {
                caseTypeSpinner.setAdapter(caseTypeAdapter);
            }
        }
    }

    /**
     * 处罚类型设置
     */
    private void changePunishType() {
        // punish_type 0 labels the amount as money, and any other value labels it as points.
        if (selectedAssessmentType.punish_type == 0) {
            punishTypeTextView.setText("扣除金额");
        } else {
            punishTypeTextView.setText("扣除分值");
        }

    }

    /**
     * 自动计算罚款金额
     */
    private void setPunishAmount(int mPunishMount) {
        // 150 shows as '150元' when punish_type is 0 and as '150分' otherwise;
        // selectedAssessmentType must already be set.
        if (selectedAssessmentType.punish_type == 0) {
            punishAmount.setText(mPunishMount + "元");
        } else {
            punishAmount.setText(mPunishMount + "分");
        }
    }

    /**
     * Switching pages drops any edit in progress and the extra cases.
     */
    @Override
    public void onPageCheck(int position) {
        // After the form reset, the extra case views and maps are dropped, and every edit mode
        // flag goes back to its new case value.
        initBaseData();
        picFilesMap.clear();
        selectedMap.clear();
        requestMap.clear();
        addAdaptersMap.clear();
        moreView.removeAllViews();
        updateCheckData = null;
        firstUpdateLoad = true;
        updateFlag = 0;
        tvAdd.setVisibility(View.VISIBLE);
        updateFlagAddImage = 0;
        isAddImage = false;
        addTimes = 0;
        ll_radioGroup_show.setVisibility(View.GONE);
    }

    /**
     * Static, so every instance shares the last location; the listener writes them, and the
     * handler and request builders read them.
     */
    public static String mLongitude = "";//经度
    public static String mLatitude = "";//纬度
    public static String mAddressStr = "";//地址
    public static String mPoiName = "";//地址描述
    /**
     * Runs 800 ms after the last keystroke. It searches the server only when no cached result
     * contains the text, so typing that narrows a query already answered sends no request.
     */
    private final Runnable delaySearchRunnable = new Runnable() {
        @Override
        public void run() {
            //执行本地查询，如果无结果，再执行网络查询
            if (!DeviceUtils.isEmpty(mSearchText)) {
                boolean contains = false;
                if (mSearchResultList.size() > 0) {
                    for (ShiShiDetail detail : mSearchResultList) {
                        if (detail.detail.contains(mSearchText)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        iSearchCheckPresent.searchCheckDataRequest(mSearchText, "", 0);
                    }
                } else {
                    iSearchCheckPresent.searchCheckDataRequest(mSearchText, "", 0);
                }
            }
        }
    };

    /**
     * 定位回调listener
     */
    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Handles every result except a server error: it takes the first POI name as
            // mAddressStr, stores the address string as mPoiName, keeps the coordinates, and asks
            // the handler to show the location.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("\nradius : ");
                sb.append(location.getRadius());
                sb.append("\nPoi: ");// POI信息
                if (location != null) {
                    if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                        if (location.getPoiList().size() > 0) {
                            Poi poi = location.getPoiList().get(0);
                            mAddressStr = poi.getName();
                            sb.append(poi.getName() + ";");
                        }
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                    // The hint to type an address appears only while the address field is empty.
                    if (DeviceUtils.isEmpty(DeviceUtils.getContent(edit_input_address))) {
                        UIUtils.showMessage("网络可能导致定位失败,请手动输入", Toast.LENGTH_SHORT);
                    }
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    if (DeviceUtils.isEmpty(DeviceUtils.getContent(edit_input_address))) {
                        UIUtils.showMessage("无法获取有效定位,请手动输入", Toast.LENGTH_SHORT);
                    }
                }
                mPoiName = location.getAddrStr();
                // When the reported radius exceeds 80, the POI name is replaced by the address
                // string.
                if (location.getRadius() > 80) {
                    mAddressStr = mPoiName;
                }
                mLatitude = location.getLatitude() + "";
                mLongitude = location.getLongitude() + "";
                mHandler.sendEmptyMessage(ConstantData.LOCATION_HANDLE);
            }
        }
    };
}
