/*
 * Declares the requests the main screen can start; each returns nothing, and results come back
 * later through the matching success or failure method of IMainView.
 */
package mysf.ztbr.tongz.sanitation.main.present;

import mysf.ztbr.tongz.sanitation.bean.XiaoQuDataRequet;

public interface IMainPresent {

    void getXingZRequest(String coding);

    void getJieDRequest(String coding, int grade);

    void getSheQRequest(String coding, int grade);

    void getXiaoQuRequest(String coding, String queryStr);

    void getRubishTypeRequest(String coding);

    void getDeviceTypeRequest(String coding);

    void searchDataRequest(String coding);

    void getXiaoQuOrgTypeRequest();

    void getXiaoQuOrgTypeRequest(int type_id);

    /**
     * 提交小区数据
     *
     * @param xiaoQuDataRequet
     */
    void postXiaoQuDataRequest(XiaoQuDataRequet xiaoQuDataRequet);
}
