/*
 * Drives the login screen: after binding its views it fills the username dropdown from the "LOGIN"
 * preferences, restores remembered credentials from "REMENBER" and asks for runtime permissions. A
 * login click checks that both fields are non-empty and hands the trimmed text to the presenter,
 * and the ILoginView callbacks below show progress, report failures or handle success. On success
 * the response is kept in a static field and copied into ConstantData and the department list. The
 * remember-password choice is written back and MainMenuActivity is started. An update check runs
 * once, on the first resume.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionGen;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.check.data.CaseType;
import mysf.ztbr.tongz.sanitation.check.data.DepartmentData;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.constant.LoginResponseData;
import mysf.ztbr.tongz.sanitation.login.UpdataApp;
import mysf.ztbr.tongz.sanitation.login.presenter.ILoginPresenter;
import mysf.ztbr.tongz.sanitation.login.presenter.LoginPresenter;
import mysf.ztbr.tongz.sanitation.login.view.ILoginView;
import mysf.ztbr.tongz.sanitation.utils.AppManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.LocalLog;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

public class LoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {
    private boolean isTest = true;
    private UpdataApp updataApp = null;
    @BindView(R.id.ev_username)
    AutoCompleteTextView evUsername;
    @BindView(R.id.ev_password)
    EditText evPassword;
    @BindView(R.id.banbenhao)
    TextView banbenhao;
    @BindView(R.id.login_tv_sktno)
    TextView loginTvSktno;
    @BindView(R.id.login_tv_ip)
    TextView loginTvIp;
    @BindView(R.id.ib_setting)
    ImageButton ibSetting;
    @BindView(R.id.ll_queding_loginactivity)
    LinearLayout ll_login;
    @BindView(R.id.btn_login_loginactivity)
    Button btn_login;
    @BindView(R.id.checkBox_remember_pw)
    CheckBox checkBox_remember_pw;
    private ILoginPresenter loginPresenter;
    private ProgressDialog dialog;
    private long time;
    /**
     * Public and static, so it outlives this activity; it is assigned only in loginedSuccess and
     * is null until the first successful login.
     */
    public static LoginResponseData mLoginData; //登陆成功的返回信息
    /**
     * isRemember is the persisted flag read at startup, while mIsChecked follows the checkbox live
     * and decides in loginedSuccess whether the credentials are stored or blanked.
     */
    private boolean isRemember;
    private boolean mIsChecked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setFullScreen() {
        // requestWindowFeature only takes effect before the content view is set, so this must run
        // before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
    }

    @Override
    protected void initView() {
        // Must run first, because init() and the permission code use the bound views, which are
        // null until binding fills them.
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter(this);
        getPersimmions();
        init();
    }

    private void init() {
        btn_login.setOnClickListener(this);
        ibSetting.setOnClickListener(this);
        banbenhao.setText("版本号:"+ DeviceUtils.getCurrentVersionName(this));
        loginTvIp.setText("IP:"+DeviceUtils.getIp(this));

        // userList has to be filled before the adapter below wraps it, so the dropdown starts with
        // the stored user code as its only entry.
        readSettingInfoLocal();//读出本地存的登陆页面 设置参数的信息
        //适配器实现
        adapter = new ArrayAdapter<>(this,
                R.layout.simple_dropdown_item_1line_login,userList);
        evUsername.setAdapter(adapter);
        evUsername.setOnClickListener(this);
        //注册事件
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        // Registered before the restore step further down, so setChecked(true) on a remembered
        // login also fires this listener and sets mIsChecked to true.
        checkBox_remember_pw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked == true){
                    mIsChecked = true;
                }else{
                    mIsChecked = false;
                }
            }
        });

        //判断记住密码多选框的状态
        SharedPreferences preferences = getSharedPreferences("REMENBER", MODE_PRIVATE);
        //通过sp得到密码框记住密码的状态
        isRemember = preferences.getBoolean("isRemember", false);
        // When nothing was remembered both fields stay empty; when it was, the saved name and
        // password are filled in, with an empty string for a missing key.
        if (isRemember) {
            //设置默认是记录密码状态
            checkBox_remember_pw.setChecked(true);
            //设置EditText文本为上次记录的密码
            evUsername.setText(preferences.getString("userName", ""));
            evPassword.setText(preferences.getString("password", ""));
        }

    }
    /**
     * 从本地读出之前的参数设置
     */
    private void readSettingInfoLocal() {
        // Only the user code reaches the UI, as the single dropdown entry; when no value is saved,
        // the default given here is used.
        SharedPreferences spf = getSharedPreferences("LOGIN", MODE_PRIVATE);
        String  ip = spf.getString("IP","203.0.113.23 ");
        String port = spf.getString("PORT", "8193");
        String sktno = spf.getString("SKTNO", "101");
        boolean isshb = spf.getBoolean("ISSHB", false);
        String userCodes = spf.getString("USERSCODES", "999999");
        userList.clear(); //必须先清空后再add 否则第一次的数据会一直在userList中重复
        userList.add(userCodes);
    }

    private ArrayAdapter<String> adapter;
    private ArrayList<String> userList =  new ArrayList<String>();


    @Override
    protected void initData() {
        // Requests a wider set of nine permissions through PermissionGen, separately from the
        // batch request made in getPersimmions.
        requestPermissions();
    }

    //android获取一些权限

    private String permissionInfo;
    /**
     * Request code tagging the batch request in getPersimmions, so its results can be told apart
     * from the PermissionGen request, which uses 100.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permissions exist only from API 23; on older versions permissions are granted at
        // install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            /*
             * 读写权限和电话状态权限非必要权限(建议授予)只会申请一次，用户同意或者禁止，只会弹一次
             */
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            // No system dialog when nothing was queued; for example, if all four permissions are
            // granted the list stays empty and the request is skipped.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Queues a permission only when it is not granted and no rationale is due. Granted returns
     * true; denied once before (rationale due) returns true without queuing, so storage and phone
     * state are asked for only once; never asked adds it and returns false.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)){
                return true;
            }else{
                permissionsList.add(permission);
                return false;
            }

        }else{
            return true;
    }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // isShowingFirst limits the update check to the first onResume of this instance; coming
        // back from another screen or app does not repeat it.
        if(!isShowingFirst){
            isShowingFirst = true;
            updataApp = new UpdataApp(this);
            updataApp.doHttp();
        }

    }
    private boolean isShowingFirst = false;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_login_loginactivity:
                if(DeviceUtils.getContent(evUsername).equals("999999") && DeviceUtils.getContent(evPassword).equals("123456")){
                }
                // Username is checked before password, so with both empty only the username
                // message is shown and no request is made.
                if (DeviceUtils.getContent(evUsername).equals("") ){
                    DeviceUtils.showMsg(this,"用户不能为空");
                    return;
                }
                if (DeviceUtils.getContent(evPassword).equals("") ){
                    DeviceUtils.showMsg(this,"密码不能为空");
                    return;
                }
                // The text is trimmed before sending, so " abc " goes to the presenter as "abc".
                login(evUsername.getText().toString().trim(), evPassword.getText().toString().trim());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All key presses, including Back, are delegated to go2back instead of the default
        // handling.
        return go2back(keyCode, event);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is handled on key-up only. On the username field it moves focus to the password
        // field with the keyboard shown; on any other field except the password it is consumed and
        // does nothing; on the password field the keyboard is hidden and the event goes on to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (KeyEvent.ACTION_UP == event.getAction()) {
                //获取焦点实现跳转下一个
                View view = getCurrentFocus();
                if(view == null){
                    return super.dispatchKeyEvent(event);
                }
                if(view.getId() == evUsername.getId()){
                    evPassword.setFocusable(true);
                    evPassword.setFocusableInTouchMode(true);
                    evPassword.requestFocus();
                    DeviceUtils.showSoftInput(evPassword);
                    return true;
                }
                if(view.getId() != evPassword.getId()){
                    return true;
                }
                DeviceUtils.hideSoftInput(evPassword);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 登录
     * @param uname 账号
     * @param pword 密码
     */
    private void login(String uname, String pword) {
        // The presenter does the request; the result comes back through the ILoginView methods
        // below.
        loginPresenter.login(uname, pword);
    }
    //----------------------登陆信息返回处理-------------------------
    @Override
    public void showProgress() {
        showProgressDialog("正在加载中...");
    }
    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }
    /**
     * 加载失败
     * @param msg
     */
    @Override
    public void showLoadFailureMsg(String msg) {
        // The failure text is written to the local log before it is shown, so it is kept after the
        // message is dismissed.
        LocalLog.writeLog("loadFailure:"+msg);
        UIUtils.showMessageConst(this,msg);
    }
    /**
     * 登录成功后处理
     * @param loginData 返回的用户信息
     */
    @Override
    public void loginedSuccess(LoginResponseData loginData) {
        LocalLog.writeLog("登录成功");
        mLoginData = loginData;
        // 保存帐号和密码
        // 获取到SharedPreFerences对象
        SharedPreferences preferences = getSharedPreferences("REMENBER", MODE_PRIVATE);
        // 获取编辑器
        SharedPreferences.Editor edit = preferences.edit();
        // In both branches isRemember takes the checkbox state, but only a checked box stores the
        // name and password; unchecking blanks both, so the next start shows empty fields.
        if (mIsChecked == true) {
            // 如果点击了记住密码


            edit.putBoolean("isRemember",checkBox_remember_pw.isChecked());
            edit.putString("userName", DeviceUtils.getContent(evUsername));
            edit.putString("password", DeviceUtils.getContent(evPassword));
        }else{
            edit.putBoolean("isRemember",checkBox_remember_pw.isChecked());
            edit.putString("userName", "");
            edit.putString("password", "");
        }
        // commit writes synchronously, so the saved credentials are on disk before the main menu
        // is started.
        edit.commit();

        // 隐藏软键盘
        DeviceUtils.hideSoftInput(evUsername);
        DeviceUtils.hideSoftInput(evPassword);

        // These ConstantData fields are overwritten on each successful login, replacing values
        // left by an earlier one.
        ConstantData.TOKEN_LOGIN = loginData.token;
        ConstantData.USER_NAME_LOGIN = loginData.username; //登陆用户名
        ConstantData.USER_ID_LOGIN = loginData.role; //角色
        ConstantData.USER_NICK_NAME_LOGIN = loginData.nickname; //当前用户昵称
        ConstantData.CODING_LOGIN = loginData.coding; //行政区划编码
        ConstantData.IS_LIMIT_TIME_LOGIN = loginData.isLimitTime; //时限暂存
        ConstantData.AIM_GROUP_LIST = loginData.aim_list;//该用户拥有所检查的目标列表
        ConstantData.LIMIT_DATE_LIST = loginData.limit_time;//时限列表保存
        // A null cases_types leaves the previous department list as it was, while an empty list
        // clears it; for example, two case types give two DepartmentData entries that take their
        // name and id from check_name and check_id.
        if(loginData.cases_types != null){
            //清除缓存中的部门数据
            ConstantData.DEPARTMENT_DATA_LIST.clear();
            if(loginData.cases_types.size() >0){
                for (CaseType caseType:loginData.cases_types) {
                    DepartmentData data = new DepartmentData();
                    data.name = caseType.check_name;
                    data.check_id = caseType.check_id;
                    ConstantData.DEPARTMENT_DATA_LIST.add(data);
                }
            }
        }
        // 跳转到首页面
        start2Activity(MainMenuActivity.class,null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed here as well as in onDestroy, so a dialog left open by a pending login does
        // not stay up after the screen stops being visible.
        dismissProgressDialog();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        AppManager.getInstance().removeAll();
    }
    private void requestPermissions(){
        /**
         * 动态申请权限
         */
        if(Build.VERSION.SDK_INT>=23){
            // Uses request code 100 and asks for all nine permissions in one call, whether or not
            // they are already granted.
            PermissionGen.with(LoginActivity.this).addRequestCode(100).permissions(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,Manifest.permission.INTERNET,Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.WAKE_LOCK
            ).request();
        }
    }
}
