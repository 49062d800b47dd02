/*
 * Shows a single image, loaded with Glide from a URL passed in the "str" extra, in a full-screen
 * activity without a title bar.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import mysf.ztbr.tongz.sanitation.R;

public class PhotoActivity extends BaseActivity {
    @BindView(R.id.img_photo)
    ImageView img;

    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        if (intent != null) {
            // The sender must use the key "str"; a missing extra gives null, and that null is
            // handed to Glide as it is.
            String imageUrl = intent.getStringExtra("str");

            Glide.with(this).load(imageUrl).into(img);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }
}
