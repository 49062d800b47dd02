/*
 * Receives the outcome of each request started through the main presenter. Every kind of data has
 * a success method that takes the parsed list or object and a failure method that takes an error
 * text, and MainPresentImpl forwards each model reply to one of these unchanged.
 */
package mysf.ztbr.tongz.sanitation.main.view;

import java.util.List;

import mysf.ztbr.tongz.sanitation.bean.RubishType;
import mysf.ztbr.tongz.sanitation.bean.XiaoQuInfo;
import mysf.ztbr.tongz.sanitation.bean.XingZhengData;

/**
 * Implementers must handle both methods of every pair. The device, search and org type results
 * come as untyped Object values, which the implementer must interpret.
 */
public interface IMainView {
    //行政数据
    void onXingZSuccess(List<XingZhengData> xingZhengDataList);

    //行政数据
    void onXingZFailure(String errStr);

    //街道数据
    void onJieDSuccess(List<XingZhengData> jieDaoDataList);

    //街道数据
    void onJieDFailure(String errStr);

    //社区数据
    void onSheQSuccess(List<XingZhengData> sheQuDataList);

    //社区数据
    void onSheQFailure(String errStr);

    //小区数据
    void onXiaoQuSuccess(List<XiaoQuInfo> xiaoQuDataList);

    //小区数据
    void onXiaoQuFailure(String errStr);

    //垃圾分类数据
    void onRubishSuccess(List<RubishType> rubishTypeList);

    //垃圾分类数据
    void onRubishFailure(String errStr);

    //设备类型数据
    void onDeviceTypeSuccess(List<Object> deviceTypeList);

    //设备类型数据
    void onDeviceTypeFailure(String errStr);

    //获取扫码数据信息
    void onSearchDataSuccess(Object searchData);

    //扫码数据信息
    void onSearchDataFailure(String errStr);

    //获取小区数据列表
    void onGetOrgTypeDataSuccess(List<Object> xiaoQuOrgTypeInfo);

    //获取小区数据列表
    void onGetOrgTypeDataFailure(String errStr);

    //提交小区数据 单位活园林类型
    void onPostXiaoQuDataSuccess(List<XiaoQuInfo> xiaoQuInfos);

    //提交小区数据 单位活园林类型
    void onPostXiaoQuDataFailure(String errStr);

    //获取园林分类数据
    void onGetOrgTypeDataSuccess2(List<Object> xiaoQuOrgTypeInfo);

    //获取园林分类数据
    void onGetOrgTypeDataFailure2(String errStr);
}
