/*
 * Shows one saved check record handed over by the launching Intent: initView reads the
 * Serializable extra "checkRecordData" into mCheckRecordData and logs it, getLayoutId supplies the
 * layout, and setFullScreen removes the title bar and sets the fullscreen window flag.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordData;
import mysf.ztbr.tongz.sanitation.utils.LOG;

public class CheckRecordSavedDetailActivity extends BaseActivity {

    private final String TAG = CheckRecordSavedDetailActivity.class.getSimpleName() + "==>>";

    private CheckRecordData mCheckRecordData;//跳转过来的

    @Override
    public void setFullScreen() {
        // Android applies requestWindowFeature only if it is called before the content view is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // The key must match the one the sending screen used, or getSerializable returns null.
            mCheckRecordData = (CheckRecordData) intent.getExtras().getSerializable("checkRecordData");
        }

        LOG.e(TAG, "initView():mCheckRecordData =" + mCheckRecordData.toString());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_record_saved_detail_layout;
    }

    @Override
    protected void initData() {

    }

}
