/*
 * Shows the uploaded-case detail layout full screen without a title bar; its view and data hooks
 * do nothing.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.view.Window;
import android.view.WindowManager;

import mysf.ztbr.tongz.sanitation.R;

public class UploadedDetailActivity extends BaseActivity {
    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏

    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uploaded_detail;
    }

    @Override
    protected void initData() {

    }
}
