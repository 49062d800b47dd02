/*
 * Callbacks for a screen that loads records with return pictures: one success or failure result,
 * plus showing and hiding a progress layer around the request.
 */
package mysf.ztbr.tongz.sanitation.returnpic;

import java.util.List;

import mysf.ztbr.tongz.sanitation.returnpic.data.ReturnPicData;

public interface IGetReturnPicView {

    //数据请求成功
    void onReturnPicDataSuccess(List<ReturnPicData> returnPicDataList);

    //数据请求失败
    void onReturnPicDataFailure(String errStr);

    //显示进度层
    void showReturnPicRequestDialog();

    //隐藏进度层
    void disReturnPicRequestDialog();
}
