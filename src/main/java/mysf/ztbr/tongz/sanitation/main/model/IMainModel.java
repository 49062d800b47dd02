/*
 * Declares the requests the main screen makes: devices, rubbish types, a search by mac, two XiaoQu
 * org-type lookups, posting XiaoQu data, and the XingZ, JieD, SheQ and XiaoQu lookups keyed by a
 * coding string. Each request answers through its own listener interface nested in MainModelImpl.
 */
package mysf.ztbr.tongz.sanitation.main.model;

import mysf.ztbr.tongz.sanitation.bean.XiaoQuDataRequet;

public interface IMainModel {
    void getDevicesRequest(MainModelImpl.IOnGetDevicesListener listener);

    void getRubishTypeRequest(MainModelImpl.IOnGetRubishTypeListener listener);

    void searchDataRequest(String mac, MainModelImpl.IOnSearchDataListener listener);

    void getXiaoQuOrgTypeRequest(MainModelImpl.IOnGetXiaoQuOrgTypeListener listener);

    void getXiaoQuOrgTypeRequest(int type_id, MainModelImpl.IOnGetXiaoQuOrgTypeListener2 listener);

    void postXiaoQuDataRequest(XiaoQuDataRequet xiaoQuDataRequet, MainModelImpl.IOnPostXiaoQuDataListener listener);

    void getXingZRequest(String coding, MainModelImpl.IOnGetXingZListener listener);

    void getJieDRequest(String coding, int grade, MainModelImpl.IOnGetJieDaoListener listener);

    void getSheQRequest(String coding, int grade, MainModelImpl.IOnGetSheQuListener listener);

    void getXiaoQuRequest(String coding, String token, MainModelImpl.IOnGetXiaoQuListener listener);
}
