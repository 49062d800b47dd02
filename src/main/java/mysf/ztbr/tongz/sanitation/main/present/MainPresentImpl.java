/*
 * Connects the main screen to MainModelImpl and sends each model result back to the view. Every
 * request method passes this object as the listener, so the model's asynchronous reply lands in
 * one of the callback methods below. Each callback calls the matching success or failure method on
 * IMainView with the data or error text unchanged. The presenter holds only the view and model
 * references and no per-request state, so requests can be started in any order and each reply is
 * delivered on its own.
 */
package mysf.ztbr.tongz.sanitation.main.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.bean.RubishType;
import mysf.ztbr.tongz.sanitation.bean.XiaoQuDataRequet;
import mysf.ztbr.tongz.sanitation.bean.XiaoQuInfo;
import mysf.ztbr.tongz.sanitation.bean.XingZhengData;
import mysf.ztbr.tongz.sanitation.main.model.MainModelImpl;
import mysf.ztbr.tongz.sanitation.main.view.IMainView;

/**
 * Implements every model listener interface itself, so one instance can be passed to all model
 * calls instead of creating a listener object per request.
 */
public class MainPresentImpl implements IMainPresent, MainModelImpl.IOnGetXingZListener,
        MainModelImpl.IOnGetJieDaoListener, MainModelImpl.IOnGetSheQuListener, MainModelImpl.IOnGetXiaoQuListener,
        MainModelImpl.IOnGetRubishTypeListener, MainModelImpl.IOnGetDevicesListener,
        MainModelImpl.IOnSearchDataListener, MainModelImpl.IOnGetXiaoQuOrgTypeListener,
        MainModelImpl.IOnPostXiaoQuDataListener, MainModelImpl.IOnGetXiaoQuOrgTypeListener2 {
    /**
     * Target of all results; set once in the constructor and never replaced.
     */
    private IMainView mIMainView;
    private MainModelImpl mMainModelImpl;


    /**
     * Creates its own model, so the caller supplies only the view; a null view would only fail
     * later, when the first result is delivered.
     */
    public MainPresentImpl(IMainView mainView) {
        mIMainView = mainView;
        mMainModelImpl = new MainModelImpl();
    }

    @Override
    public void getXingZRequest(String coding) {
        mMainModelImpl.getXingZRequest(coding, this);
    }

    @Override
    public void getJieDRequest(String coding, int grade) {
        mMainModelImpl.getJieDRequest(coding, grade, this);
    }

    @Override
    public void getSheQRequest(String coding, int grade) {
        mMainModelImpl.getSheQRequest(coding, grade, this);
    }

    @Override
    public void getXiaoQuRequest(String coding, String queryStr) {
        mMainModelImpl.getXiaoQuRequest(coding, queryStr, this);
    }

    @Override
    public void getRubishTypeRequest(String coding) {
        // The coding argument is not passed on; the model call takes only the listener.
        mMainModelImpl.getRubishTypeRequest(this);
    }

    @Override
    public void getDeviceTypeRequest(String coding) {
        // As with the rubbish types, coding is accepted but not forwarded to the model.
        mMainModelImpl.getDevicesRequest(this);
    }

    @Override
    public void searchDataRequest(String coding) {
        mMainModelImpl.searchDataRequest(coding, this);
    }

    @Override
    public void getXiaoQuOrgTypeRequest() {
        // The no-argument form replies through getXiaoQuOrgTypeSuccess, while the type_id form
        // below replies through the separate getXiaoQuOrgTypeSuccess2 pair.
        mMainModelImpl.getXiaoQuOrgTypeRequest(this);
    }

    @Override
    public void getXiaoQuOrgTypeRequest(int type_id) {
        // Results of this overload go to the view's onGetOrgTypeDataSuccess2 and
        // onGetOrgTypeDataFailure2, so the two org type lists never overwrite each other.
        mMainModelImpl.getXiaoQuOrgTypeRequest(type_id, this);
    }

    @Override
    public void postXiaoQuDataRequest(XiaoQuDataRequet xiaoQuDataRequet) {
        mMainModelImpl.postXiaoQuDataRequest(xiaoQuDataRequet, this);
    }

    /**
     * From here on, each method relays one model reply to the view; the list or message is handed
     * over without copying or checks.
     */
    @Override
    public void getXingZDataSuccess(List<XingZhengData> xingZhengDataList) {
        mIMainView.onXingZSuccess(xingZhengDataList);
    }

    @Override
    public void getXingZDataFailure(String errStr) {
        mIMainView.onXingZFailure(errStr);
    }

    @Override
    public void getJieDaoDataSuccess(List<XingZhengData> jieDaoDataList) {
        mIMainView.onJieDSuccess(jieDaoDataList);
    }

    @Override
    public void getJieDaoDataFailure(String errStr) {
        mIMainView.onJieDFailure(errStr);
    }

    @Override
    public void getSheQuDataSuccess(List<XingZhengData> sheQuDataList) {
        mIMainView.onSheQSuccess(sheQuDataList);
    }

    @Override
    public void getSheQuDataFailure(String errStr) {
        mIMainView.onSheQFailure(errStr);
    }

    @Override
    public void getXiaoQuDataSuccess(List<XiaoQuInfo> xiaoQuDataList) {
        mIMainView.onXiaoQuSuccess(xiaoQuDataList);
    }

    @Override
    public void getXiaoQuDataFailure(String errStr) {
        mIMainView.onXiaoQuFailure(errStr);
    }

    @Override
    public void getRubishTypeDataSuccess(List<RubishType> rubishTypeList) {
        mIMainView.onRubishSuccess(rubishTypeList);
    }

    @Override
    public void getRubishTypeFailure(String errStr) {
        mIMainView.onRubishFailure(errStr);
    }

    /**
     * Device types arrive as untyped objects, and the view must cast them itself.
     */
    @Override
    public void getDevicesDataSuccess(List<Object> deviceTypeList) {
        mIMainView.onDeviceTypeSuccess(deviceTypeList);
    }

    @Override
    public void getDevicesDataFailure(String errStr) {
        mIMainView.onDeviceTypeFailure(errStr);
    }

    /**
     * Search results are passed on as a single untyped object, unlike the list-based replies.
     */
    @Override
    public void searchDataSuccess(Object searchData) {
        mIMainView.onSearchDataSuccess(searchData);
    }

    @Override
    public void searchDataFailure(String errStr) {
        mIMainView.onSearchDataFailure(errStr);
    }

    @Override
    public void getXiaoQuOrgTypeSuccess(List<Object> xiaoQuOrgTypeInfo) {
        mIMainView.onGetOrgTypeDataSuccess(xiaoQuOrgTypeInfo);
    }

    @Override
    public void getXiaoQuOrgTypeFailure(String errStr) {
        mIMainView.onGetOrgTypeDataFailure(errStr);
    }

    /**
     * After a successful post the model returns a list of XiaoQuInfo, which the view receives as
     * the result of the post.
     */
    @Override
    public void postXiaoQuDataSuccess(List<XiaoQuInfo> xiaoQuInfos) {
        mIMainView.onPostXiaoQuDataSuccess(xiaoQuInfos);
    }

    @Override
    public void postXiaoQuDataFailure(String errStr) {
        mIMainView.onPostXiaoQuDataFailure(errStr);
    }

    /**
     * Second org type pair, reached only through getXiaoQuOrgTypeRequest(int).
     */
    @Override
    public void getXiaoQuOrgTypeSuccess2(List<Object> xiaoQuOrgTypeInfo) {
        mIMainView.onGetOrgTypeDataSuccess2(xiaoQuOrgTypeInfo);
    }

    @Override
    public void getXiaoQuOrgTypeFailure2(String errStr) {
        mIMainView.onGetOrgTypeDataFailure2(errStr);
    }
}
