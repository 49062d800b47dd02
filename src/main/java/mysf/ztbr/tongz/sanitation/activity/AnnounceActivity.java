package mysf.ztbr.tongz.sanitation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.adapter.AnnounceAdapter;
import mysf.ztbr.tongz.sanitation.announce.IAnnounceView;
import mysf.ztbr.tongz.sanitation.announce.data.AnnounceData;
import mysf.ztbr.tongz.sanitation.constant.view.PullListView;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

public class AnnounceActivity extends BaseActivity implements IAnnounceView, AnnounceAdapter.IOnClickItemListener {
    @BindView(R.id.img_common_title_back)
    ImageView img_common_title_back;
    @BindView(R.id.tv_common_title_content)
    TextView tv_common_title_content;
    @BindView(R.id.pull_list_view_announce)
    PullListView pull_list_view_announce;
    private List<AnnounceData> mData = new ArrayList<>();
    private AnnounceAdapter mAnnounceAdapter;
    private int ii = 1;
    @Override
    public void onAnnounceSuccess(List<AnnounceData> announceDatas) {

    }

    @Override
    public void onAnnounceFailure(String msg) {
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRequestDialog() {
        showProgressDialog("加载中...");
    }

    @Override
    public void disRequestDialog() {
        dismissProgressDialog();
    }

    @Override
    public void setFullScreen() {
        // Must run before setContentView; BaseActivity.onCreate calls setFullScreen first for this
        // reason.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
    }

    @Override
    protected void initView() {
        tv_common_title_content.setText("通告");
        img_common_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is given mData itself, the same list that onLoadMore appends to.
        mAnnounceAdapter = new AnnounceAdapter(mData, this);
        pull_list_view_announce.setAdapter(mAnnounceAdapter);
    }

    @Override
    protected void initData() {
        pull_list_view_announce.setOnLoadMoreListener(new PullListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more appends six entries with ids 6 down to 1. The list is never
                // cleared, so repeated loads add entries with the same ids.
                for (int i = 6; i > 0; i--){
                    AnnounceData announceData = new AnnounceData();
                    announceData.id = i;
                    announceData.title = "通告" + i;
                    // The right side of each + joins as a string, so i + (i - 1) concatenates. For
                    // i = 6 this gives "2019-08-15 19:06:65"; for i = 1 it gives "2019-08-10
                    // 14:01:10".
                    announceData.time = "2019-08-1" + (i - 1) +" 1" + (i + 3) + ":0" + i + ":" +  i + (i - 1);
                    announceData.msg =  "一个网站开发人员必须掌握的知识是什么？不要跳过本章，其中的内容非常重要。所以，将这一章全部读完吧！\n" +
                            "网站设计\n" +
                            "本章内容：如何设计你的站点。\n" +
                            "网络用户\n" +
                            "本章内容：网络用户以及他们使用什么类型的设备。\n" +
                            "网站标准\n" +
                            "本章内容：WEB 标准，以及如何使用它们。\n" +
                            "网站验证\n" +
                            "本章内容：如何验证您的网站中的 HTML、XHTML、CSS、XML、和 WMP 页面。\n" +
                            "万维网联盟\n" +
                            "本章内容：万维网联盟。一个网站开发人员必须掌握的知识是什么？不要跳过本章，其中的内容非常重要。所以，将这一章全部读完吧！\n\" +\n\"" +
                            "网站设计\n\" +\n\"" +
                            "本章内容：如何设计你的站点。\n\" +\n\"" +
                            "网络用户\n\" +\n\"" +
                            "本章内容：网络用户以及他们使用什么类型的设备。\n\" +\n\"" +
                            "网站标准\n\" +\n\"" +
                            "本章内容：WEB 标准，以及如何使用它们。\n\" +\n\"" +
                            "网站验证\n\" +\n\"" +
                            "本章内容：如何验证您的网站中的 HTML、XHTML、CSS、XML、和 WMP 页面。\n\" +\n\"" +
                            "万维网联盟\n\" +\n\"" +
                            "本章内容：万维网联盟。";
                    mData.add(announceData);
                }

                // The whole accumulated list is passed once, after all six entries are added.
                mAnnounceAdapter.setData(mData);

                // The completion time uses the device's default time zone, in the format
                // yyyy-MM-dd HH:mm:ss.
                String curTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                pull_list_view_announce.onLoadMoreComplete(curTime);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_announce;
    }

    @Override
    public void onClickItem(AnnounceData announceData) {
        UIUtils.showMessage("点击了" + announceData.title, Toast.LENGTH_SHORT);
        Bundle bundle = new Bundle();
        // The key "announceData" must match the one AnnounceDetailActivity reads. putSerializable
        // only accepts a Serializable AnnounceData.
        bundle.putSerializable("announceData", announceData);
        start2Activity(AnnounceDetailActivity.class, bundle);
    }
}
