/*
 * Template base for the app's screens. onCreate calls setFullScreen, sets the layout from
 * getLayoutId, binds the ButterKnife views and registers the activity with AppManager, then calls
 * initView followed by initData; subclasses can therefore use bound views in both. The class also
 * offers helpers that start activities with an optional Bundle, wrappers for the shared progress
 * dialog, and a double-press back handler.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import mysf.ztbr.tongz.sanitation.utils.AppManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

public abstract class BaseActivity extends AppCompatActivity{

    public abstract int getLayoutId();
    public abstract void setFullScreen();
    protected abstract void initView();
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order
        // cannot be swapped.
        setFullScreen();
        setContentView(getLayoutId());
        // Binding has to follow setContentView so the views exist when the binding looks them up.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView();
        initData();
    }

    public void start2Activity(Class clazz, Bundle bundle){
        Intent intent = new Intent(this, clazz);
        if (bundle != null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void start2ActivityForResult(Class clazz, Bundle bundle, int requestCode){
        Intent intent = new Intent(this, clazz);
        if (bundle != null){
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    public void showProgressDialog(String showContent){
        // When DeviceUtils.isEmpty reports the text as empty, the default loading message is shown
        // instead.
        if (!DeviceUtils.isEmpty(showContent)){
            UIUtils.showProgressDialog(this, showContent);
        }else {
            UIUtils.showProgressDialog(this, "加载中...");
        }
    }

    public void dismissProgressDialog(){
        UIUtils.dismissProgressDialog();
    }

    /**
     * Returns true only for the back key, after handling it, so an onKeyDown override can return
     * this value to consume the event.
     */
    public boolean go2back(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            go2back();
            return true;
        }
        return false;
    }


    //退出时所使用的时间
    private long time;

    /**
     * 点击返回键调用
     */
    public void go2back(){
        // The first press shows a toast and stores the time; a second press within 2000 ms
        // finishes the activity. For example, presses at 0 and 1500 ms close it, while presses at
        // 0 and 2500 ms only show the toast again. Because time starts at 0, the very first press
        // always takes the toast branch.
        if (System.currentTimeMillis() - time > 2000){
            Toast.makeText(this, "再点一次退出登录", Toast.LENGTH_SHORT).show();
            time = System.currentTimeMillis();
        }else {
            finish();
        }
    }


}
