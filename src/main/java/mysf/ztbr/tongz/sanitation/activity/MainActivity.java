/*
 * Drives a cascading form of five spinners (xingZheng, jieDao, sheQu, xiaoQu and rubbish type)
 * plus a weight field, and submits the chosen values through a commit presenter. Each spinner is
 * backed by a field list that is changed in place. After each load the list holds a prompt entry
 * at index 0, followed by the presenter's results. Loading starts in initData with the xingZheng
 * request, whose success chains to the jieDao request; choosing a jieDao loads its sheQu entries,
 * and choosing a sheQu loads its xiaoQu entries. Rubbish types are requested on every resume.
 * commit checks that no level still shows its prompt and that the weight parses, then sends a
 * CommitDataRequest.
 */
package mysf.ztbr.tongz.sanitation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mysf.ztbr.tongz.sanitation.R;
import mysf.ztbr.tongz.sanitation.bean.CommitDataRequest;
import mysf.ztbr.tongz.sanitation.bean.RubishType;
import mysf.ztbr.tongz.sanitation.bean.XiaoQuInfo;
import mysf.ztbr.tongz.sanitation.bean.XingZhengData;
import mysf.ztbr.tongz.sanitation.commit.present.CommitPresentImpl;
import mysf.ztbr.tongz.sanitation.commit.present.ICommitPresent;
import mysf.ztbr.tongz.sanitation.commit.view.IViewCommit;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.main.present.IMainPresent;
import mysf.ztbr.tongz.sanitation.main.present.MainPresentImpl;
import mysf.ztbr.tongz.sanitation.main.view.IMainView;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.UIUtils;

/**
 * The activity is the listener for both buttons and all five spinners, so onClick and
 * onItemSelected each switch on the id of the view that fired.
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener
        ,AdapterView.OnItemSelectedListener
        ,IMainView
        ,IViewCommit{
    /**
     * These lists are cleared and refilled in place rather than replaced, so every adapter built
     * over a list sees the new contents once notifyDataSetChanged or setAdapter runs.
     */
    private List<XingZhengData> xingZheng_list = new ArrayList<>();
    private List<XingZhengData> jieDao_list = new ArrayList<>();
    private List<XingZhengData> sheQu_list = new ArrayList<>();
    private List<XiaoQuInfo> xiaoQu_list = new ArrayList<>();
    /**
     * Static, so this list is shared by every instance and outlives the activity. initPlaceholders
     * adds a placeholder to it on every create, and onRubishSuccess clears it before refilling.
     */
    private static List<RubishType> laji_type_list = new ArrayList<>();

    private ArrayAdapter<XingZhengData> xingZheng_adapter;
    private ArrayAdapter<XingZhengData>  jieDao_adapter;
    private ArrayAdapter<XingZhengData> sheQu_adapter;
    private ArrayAdapter<XiaoQuInfo> xiaoQu_adapter;
    private ArrayAdapter<RubishType> laji_type_adapter;

    /**
     * Holds the coding of the first entry from the last successful xingZheng load, taken before
     * the prompt is inserted at index 0.
     */
    private String xingZheng_coding;

    private ImageButton btn_address;

    private IMainPresent mIMainPresent;
    private ICommitPresent mICommitPresent;

    /**
     * The entry each spinner last reported as selected. commit reads these fields and treats a
     * prompt entry as no choice.
     */
    private XingZhengData xingZhengData;
    private XingZhengData jieDaoData;
    private XingZhengData sheQuData;
    private XiaoQuInfo mXiaoQInfo;
    private RubishType mRubishTypeSelect;

    private TextView tv_card_code;

    private Spinner spinner_xingZheng;
    private Spinner spinner_jieDao;
    private Spinner spinner_sheQu;
    private Spinner spinner_xiaoQu;
    private Spinner spinner_laji_type;

    private EditText mEditWeight;

    private Button btn_info_cancle;
    private Button btn_info_commit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setFullScreen() {
        // requestWindowFeature only takes effect before the content view is set, so this must run
        // before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        btn_info_cancle = findViewById(R.id.btn_info_cancle);
        btn_info_commit = findViewById(R.id.btn_info_commit);
        btn_info_cancle.setOnClickListener(this);
        btn_info_commit.setOnClickListener(this);

        spinner_xingZheng = findViewById(R.id.spinner_xingzheng);
        spinner_jieDao = findViewById(R.id.spinner_jiedao);
        spinner_sheQu = findViewById(R.id.spinner_shequ);
        spinner_xiaoQu = findViewById(R.id.spinner_xiaoqu);
        spinner_laji_type = findViewById(R.id.spinner_laji_type);
        mEditWeight = findViewById(R.id.edit_weight_main);
    }

    @Override
    protected void initData() {
        // The prompts go in first, so each spinner has an entry to show before any response
        // arrives.
        initPlaceholders();

        if(mIMainPresent == null) {
            // The presenter gets this activity as its view, so its results come back through the
            // onXingZ, onJieD, onSheQ, onXiaoQu and onRubish callbacks below.
            mIMainPresent = new MainPresentImpl(this);
        }
        if (mIMainPresent != null) {
            // Starts the chain: a successful xingZheng load requests the jieDao list in
            // onXingZSuccess.
            mIMainPresent.getXingZRequest(ConstantData.CODING_LOGIN);
        } else {
            mIMainPresent = new MainPresentImpl(this);
            mIMainPresent.getXingZRequest(ConstantData.CODING_LOGIN);
        }

        if (mICommitPresent == null) {
            mICommitPresent = new CommitPresentImpl(this);
        }

        // Here the field adapter itself is attached, so getItem in onItemSelected reads the same
        // adapter the spinner shows.
        xingZheng_adapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_spinner_item, xingZheng_list);
        xingZheng_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_xingZheng.setAdapter(xingZheng_adapter);
        spinner_xingZheng.setOnItemSelectedListener(this);

        jieDao_adapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_spinner_item, jieDao_list);
        sheQu_adapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_spinner_item, sheQu_list);
        xiaoQu_adapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_spinner_item, xiaoQu_list);
        laji_type_adapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_spinner_item, laji_type_list);
        // initAdapterObj attaches a separate adapter over the same list. Because both adapters
        // share the list, the field adapter's getItem(position) still returns the entry the user
        // picked. The load callbacks later attach the field adapter itself.
        initAdapterObj(spinner_jieDao, jieDao_adapter, jieDao_list);
        initAdapterObj(spinner_sheQu, sheQu_adapter, sheQu_list);
        initAdapterObjXiaoQu(spinner_xiaoQu, xiaoQu_adapter, xiaoQu_list);
        initAdapterRubishType(spinner_laji_type, laji_type_adapter, laji_type_list);
    }

    /**
     * commit and the failure callbacks compare names against these exact strings, so a prompt text
     * changed here must also be changed there.
     */
    private void initPlaceholders() {
        XingZhengData xingZhengData = new XingZhengData();
        xingZhengData.setName("请选择行政区");
        xingZheng_list.add(0, xingZhengData);

        XingZhengData xingZhengData2 = new XingZhengData();
        xingZhengData2.setName("请选择街道");
        jieDao_list.add(0, xingZhengData2);

        XingZhengData xingZhengData3 = new XingZhengData();
        xingZhengData3.setName("请选择社区");
        sheQu_list.add(0, xingZhengData3);

        XiaoQuInfo xiaoQuInfo = new XiaoQuInfo();
        xiaoQuInfo.setName("请选择小区");
        xiaoQu_list.add(0, xiaoQuInfo);

        RubishType rubishType = new RubishType();
        rubishType.setType_name("请选择垃圾类型");
        laji_type_list.add(0, rubishType);
    }

    /**
     * The adapter argument is replaced before use. The spinner gets a new adapter over the given
     * list, and this activity becomes its selection listener.
     */
    private void initAdapterObj(Spinner spinner, ArrayAdapter adapter, List list) {
        adapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_spinner_item, list);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Does the same as initAdapterObj, for the xiaoQu list.
     */
    private void initAdapterObjXiaoQu(Spinner spinner, ArrayAdapter adapter, List list) {
        adapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_spinner_item, list);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Does the same as initAdapterObj, for the rubbish type list.
     */
    private void initAdapterRubishType(Spinner spinner, ArrayAdapter adapter, List list) {
        adapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_spinner_item, list);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A long press reloads the xingZheng list, and its success then reloads jieDao. This only
        // happens when the login coding is non-empty.
        findViewById(R.id.tv_rfid_info).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (mIMainPresent != null) {
                    if(!DeviceUtils.isEmpty(ConstantData.CODING_LOGIN)) {
                        mIMainPresent.getXingZRequest(ConstantData.CODING_LOGIN);
                        showProgressDialog("正在加载中...");
                    }
                }

                return true;
            }
        });

        findViewById(R.id.imgBtn_scan_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code must match the case in onActivityResult, or the scan result is ignored.
                start2ActivityForResult(ScanCodeActivity.class, null, ConstantData.SCAN_CODE_REQUEST);
            }
        });

        // Because this runs on every resume, returning from the scan screen also reloads the
        // rubbish types and replaces the current list.
        rubishRequest();
    }

    private void rubishRequest() {
        if (mIMainPresent != null) {
            // The rubbish type request is made with an empty argument.
            mIMainPresent.getRubishTypeRequest("");
            showProgressDialog("正在加载中...");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_info_cancle:
                go2back();
                break;
            case R.id.btn_info_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * A submit needs all five selections and a weight. Nothing is sent unless every check below
     * passes.
     */
    private void commit() {
        float tare_weight = 0.0f;

        // The checks run from the top level down and stop at the first failure, so only one
        // message shows. For example, with a xingZheng chosen and the jieDao spinner still on its
        // prompt, the jieDao message shows and the method returns.
        if (DeviceUtils.isEmpty(xingZhengData.getName()) ||
                "请选择行政区".equals(xingZhengData.getName())) {
            UIUtils.showMessage("请选择行政区", Toast.LENGTH_SHORT);
            return;
        }

        if (DeviceUtils.isEmpty(jieDaoData.getName()) ||
                "请选择街道".equals(jieDaoData.getName())) {
            UIUtils.showMessage("请选择街道", Toast.LENGTH_SHORT);
            return;
        }
        if (DeviceUtils.isEmpty(sheQuData.getName()) ||
                "请选择社区".equals(sheQuData.getName())) {
            UIUtils.showMessage("请选择社区", Toast.LENGTH_SHORT);
            return;
        }
        if (DeviceUtils.isEmpty(mXiaoQInfo.getName()) ||
                "请选择小区".equals(mXiaoQInfo.getName())) {
            UIUtils.showMessage("请选择小区", Toast.LENGTH_SHORT);
            return;
        }
        if (DeviceUtils.isEmpty(mRubishTypeSelect.getType_name()) ||
                "请选择垃圾类型".equals(mRubishTypeSelect.getType_name())) {
            UIUtils.showMessage("请选择垃圾类型", Toast.LENGTH_SHORT);
            return;
        }
        // Trimming makes input that is only spaces count as empty.
        String weightText = mEditWeight.getText().toString().trim();
        if (DeviceUtils.isEmpty(weightText)) {
            UIUtils.showMessage("请输入重量", Toast.LENGTH_SHORT);
            return;
        }
        // A weight that cannot be parsed gets the same prompt as a missing one, and nothing is sent.
        try {
            // For example, "12.5" gives 12.5f. parseFloat also accepts forms such as "1e2", which
            // gives 100.0f.
            tare_weight = Float.parseFloat(weightText);
        } catch (Exception e) {
            UIUtils.showMessage("请输入重量", Toast.LENGTH_SHORT);
            return;
        }

        CommitDataRequest request = new CommitDataRequest();
        // The organization comes from the xiaoQu url and the coding comes from the chosen sheQu;
        // the creator is a fixed string.
        request.setOrganization(mXiaoQInfo.getUrl());
        request.setCoding(sheQuData.getCoding());
        request.setRubbish_type(mRubishTypeSelect.getType_id());
        request.setTare_weight(tare_weight);
        request.setCreator("001");
        if(mICommitPresent != null) {
            // The progress dialog opened next is closed by whichever commit callback fires.
            mICommitPresent.commitInfoRequest(request);
            showProgressDialog("正在加载中...");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // A spinner reports a selection on its initial layout and after setAdapter as well as on
        // user choice, so the prompt at position 0 also passes through here.
        switch (parent.getId()) {
            case R.id.spinner_xingzheng:
                // Exceptions in every case are swallowed, so a failed step leaves the rest of that
                // case undone and shows nothing.
                try {
                    // Picking a xingZheng only records it; the jieDao list is loaded from the
                    // login coding, not from this choice.
                    xingZhengData = xingZheng_adapter.getItem(position);

                } catch (Exception e) {
                }
                break;
            case R.id.spinner_jiedao:
                try {
                    jieDaoData = jieDao_adapter.getItem(position);
                    // The sheQu level is one below the chosen jieDao's grade. For example, a
                    // jieDao with grade 4 requests sheQu entries of grade 5. A request is also
                    // sent when the prompt is picked, which is why onSheQFailure does not show a
                    // message in that case.
                    int grade = jieDaoData.getGrade();
                    mIMainPresent.getSheQRequest(jieDaoData.getCoding(), grade + 1);
                    showProgressDialog("正在加载中...");
                } catch (Exception e) {
                }
                break;
            case R.id.spinner_shequ:
                try {
                    sheQuData = sheQu_adapter.getItem(position);
                    // The xiaoQu request uses the chosen sheQu's coding, with an empty second
                    // argument.
                    mIMainPresent.getXiaoQuRequest(sheQuData.getCoding(), "");
                    showProgressDialog("正在加载中...");
                } catch (Exception e) {
                }
                break;
            case R.id.spinner_xiaoqu:
                try {
                    mXiaoQInfo = xiaoQu_adapter.getItem(position);
                } catch (Exception e) {
                }
                break;
            case R.id.spinner_laji_type:
                try {
                    mRubishTypeSelect = laji_type_adapter.getItem(position);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onXingZSuccess(List<XingZhengData> xingZhengList) {
        // For example, a result of [A, B] becomes [prompt, A, B], and xingZheng_coding takes A's
        // coding. The get(0) call expects at least one result entry.
        xingZheng_list.clear();
        xingZheng_list.addAll(xingZhengList);
        xingZheng_coding = xingZheng_list.get(0).getCoding();

        XingZhengData xingZhengData = new XingZhengData();
        xingZhengData.setName("请选择行政区");
        xingZheng_list.add(0, xingZhengData);

        // initAdapterObj attaches a fresh adapter, which the next lines replace with
        // xingZheng_adapter. The spinner ends up on the field adapter over the refilled list.
        initAdapterObj(spinner_xingZheng, xingZheng_adapter, xingZheng_list);
        xingZheng_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_xingZheng.setAdapter(xingZheng_adapter);
        xingZheng_adapter.notifyDataSetChanged();


        // The jieDao request always uses the login coding and level 3, whatever xingZheng is
        // selected. This method does not dismiss the progress dialog; the dialog opened here is
        // closed by the jieDao callbacks.
        if(!DeviceUtils.isEmpty(ConstantData.CODING_LOGIN)) {
            if (mIMainPresent != null) {
                mIMainPresent.getJieDRequest(ConstantData.CODING_LOGIN, 3);
                showProgressDialog("正在加载中...");
            }
        }
    }

    @Override
    public void onXingZFailure(String xingZhengErr) {
        // On failure, only the prompt remains in the xingZheng list.
        dismissProgressDialog();
        xingZheng_list.clear();
        XingZhengData xingZhengData = new XingZhengData();
        xingZhengData.setName("请选择行政区");
        xingZheng_list.add(0, xingZhengData);
        xingZheng_adapter.notifyDataSetChanged();
        if(!DeviceUtils.isEmpty(xingZhengErr)) {
            UIUtils.showMessage(xingZhengErr, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onJieDSuccess(List<XingZhengData> xingZhengList) {
        dismissProgressDialog();
        jieDao_list.clear();
        jieDao_list.addAll(xingZhengList);

        // Entries named "密云区" are removed through the iterator, because removing them from the
        // list while looping over it would throw ConcurrentModificationException.
        Iterator<XingZhengData> iterator = jieDao_list.iterator();
        while(iterator.hasNext()) {
            if(iterator.next().getName().equals("密云区")) {
                iterator.remove();
            }
        }

        XingZhengData xingZhengData = new XingZhengData();
        xingZhengData.setName("请选择街道");
        // The prompt goes in after the filtering, so it stays at index 0.
        jieDao_list.add(0, xingZhengData);

        jieDao_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Attaching the adapter again moves the spinner back to the prompt at position 0.
        spinner_jieDao.setAdapter(jieDao_adapter);
        jieDao_adapter.notifyDataSetChanged();
    }

    @Override
    public void onJieDFailure(String jieDErr) {
        dismissProgressDialog();
        jieDao_list.clear();
        XingZhengData xingZhengData = new XingZhengData();
        xingZhengData.setName("请选择街道");
        jieDao_list.add(0, xingZhengData);
        jieDao_adapter.notifyDataSetChanged();

        // No message is shown while the xingZheng field still holds its prompt. This reads the
        // field, not a local of the same name.
        if (!DeviceUtils.isEmpty(jieDErr) && !this.xingZhengData.getName().equals("请选择行政区")) {
            UIUtils.showMessage(jieDErr, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSheQSuccess(List<XingZhengData> sheQuList) {
        dismissProgressDialog();
        sheQu_list.clear();
        sheQu_list.addAll(sheQuList);
        // refreshSheQu adds the prompt and rebinds the spinner, so success and failure both end
        // with the prompt at index 0.
        refreshSheQu();
    }

    @Override
    public void onSheQFailure(String sheQuErr) {
        dismissProgressDialog();
        sheQu_list.clear();
        refreshSheQu();
        // The message is skipped when the chosen jieDao is the prompt; picking the prompt sends a
        // sheQu request too, so this case is common.
        if (!DeviceUtils.isEmpty(sheQuErr) && !jieDaoData.getName().equals("请选择街道")) {
            UIUtils.showMessage(sheQuErr, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shared by the success and failure callbacks so both leave the prompt first. The list must
     * already be cleared or filled before this runs.
     */
    private void refreshSheQu() {
        XingZhengData sheQ = new XingZhengData();
        sheQ.setName("请选择社区");
        sheQu_list.add(0, sheQ);
        sheQu_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_sheQu.setAdapter(sheQu_adapter);
        sheQu_adapter.notifyDataSetChanged();
    }

    @Override
    public void onXiaoQuSuccess(List<XiaoQuInfo> xiaoQuList) {
        dismissProgressDialog();
        xiaoQu_list.clear();
        xiaoQu_list.addAll(xiaoQuList);
        refreshXiaoQu();
    }

    @Override
    public void onXiaoQuFailure(String xiaoQuErr) {
        dismissProgressDialog();
        xiaoQu_list.clear();
        // The message is checked before refreshXiaoQu. The list is already cleared at this point, so
        // only the placeholder will remain.
        if (!DeviceUtils.isEmpty(xiaoQuErr) && !sheQuData.getName().equals("请选择社区")) {
            UIUtils.showMessage(xiaoQuErr, Toast.LENGTH_SHORT);
        }
        refreshXiaoQu();
    }

    /**
     * Works like refreshSheQu, for the xiaoQu list and spinner.
     */
    private void refreshXiaoQu() {
        XiaoQuInfo xiaoQu = new XiaoQuInfo();
        xiaoQu.setName("请选择小区");
        xiaoQu_list.add(0, xiaoQu);

        xiaoQu_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_xiaoQu.setAdapter(xiaoQu_adapter);
        xiaoQu_adapter.notifyDataSetChanged();
    }

    @Override
    public void onRubishSuccess(List<RubishType> rubishList) {
        dismissProgressDialog();
        // Clearing drops the prompts that initPlaceholders added on earlier creates, so one prompt
        // remains after this load.
        laji_type_list.clear();
        laji_type_list.addAll(rubishList);

        RubishType rubishType = new RubishType();
        rubishType.setType_name("请选择垃圾类型");
        laji_type_list.add(0, rubishType);

        laji_type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_laji_type.setAdapter(laji_type_adapter);
        laji_type_adapter.notifyDataSetChanged();
    }

    @Override
    public void onRubishFailure(String rubishErr) {
        dismissProgressDialog();
        // On failure the rubbish type list is left as it was, so earlier types or prompts stay
        // selectable.
        if (!DeviceUtils.isEmpty(rubishErr)) {
            UIUtils.showMessage(rubishErr, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; any other request code falls through the switch and
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ConstantData.SCAN_CODE_REQUEST:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // The scanned value is read from the "Code" extra and only shown in a
                        // message; it is not put into the form or the request.
                        String result = bundle.getString("Code");
                        UIUtils.showMessageConst(APApplication.mContext,
                                "扫码结果 : " + result);
                    }
                    break;
            }
        }
    }

    /**
     * The commit callbacks close the progress dialog; a failure shows its message. The form keeps
     * its values after any outcome.
     */
    @Override
    public void onCommitSuccess(String result) {
        dismissProgressDialog();
    }

    @Override
    public void onCommitFailure(String result) {
        dismissProgressDialog();
        UIUtils.showMessage(result, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCommitHadData(String msg) {
        dismissProgressDialog();
    }

    @Override
    public void onCommitException(String msg) {
        dismissProgressDialog();
        UIUtils.showMessage(msg, Toast.LENGTH_SHORT);
    }

    /**
     * The remaining interface callbacks do nothing in this screen.
     */
    @Override
    public void onDeviceTypeSuccess(List<Object> deviceTypeList) {

    }

    @Override
    public void onDeviceTypeFailure(String deviceTypeErr) {

    }

    @Override
    public void onSearchDataSuccess(Object searchDataRes) {

    }

    @Override
    public void onSearchDataFailure(String searchDataErr) {

    }

    @Override
    public void onGetOrgTypeDataSuccess(List<Object> xiaoQuOrgTypeInfoList) {

    }

    @Override
    public void onGetOrgTypeDataFailure(String msg) {

    }

    @Override
    public void onPostXiaoQuDataSuccess(List<XiaoQuInfo> xiaoQuInfoList) {

    }

    @Override
    public void onPostXiaoQuDataFailure(String msg) {

    }

    @Override
    public void onGetOrgTypeDataSuccess2(List<Object> xiaoQuOrgTypeInfoList) {

    }

    @Override
    public void onGetOrgTypeDataFailure2(String msg) {

    }

    @Override
    public void onPutDataSuccess(String str) {

    }

    @Override
    public void onPutDataFailure(String err) {

    }
}
