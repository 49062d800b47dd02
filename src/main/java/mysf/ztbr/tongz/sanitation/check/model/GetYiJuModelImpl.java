/*
 * Wraps HttpManager.getYiJuRequest in a ResultCallback that turns the server reply into either a
 * ChuFaYiju list or a failure string. A reply with code 0 is mapped as a whole into YiJuResponse
 * and its data field is handed on. A non-zero code, a null reply, a thrown exception and a
 * transport failure each produce a differently worded failure message.
 */
package mysf.ztbr.tongz.sanitation.check.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.util.List;

import mysf.ztbr.tongz.sanitation.check.data.ChuFaYiju;
import mysf.ztbr.tongz.sanitation.check.data.YiJuResponse;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

/**
 * Fetches the ChuFaYiju list for a case type and unit group and passes it to IOnGetYiJuListener.
 */
public class GetYiJuModelImpl implements IGetYiJuModel {
    @Override
    public void getYiJuRequest(int checkId, String aimGroup, final IOnGetYiJuListener iOnGetYiJu) {
        HttpManager.getYiJuRequest(checkId, aimGroup, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject o) {
                // Exceptions from mapping the reply are caught so they reach the listener as
                // failures instead of escaping the callback.
                try {
                    if (o != null) {
                        // The code is checked before any mapping, so a reply with, say, code 2 is
                        // never mapped, and the failure message carries the 2.
                        if (DeviceUtils.joAsInt(o, "code") == 0) {
                            YiJuResponse yiJuResponse = DeviceUtils.GSON.fromJson(o, YiJuResponse.class);
                            if (yiJuResponse !=null){
                                iOnGetYiJu.onGetYiJuSuccess(yiJuResponse.data);
                            }else {
                                iOnGetYiJu.onGetYiJuFailure("请求处罚依据返回为空");
                            }

                        } else {
                            iOnGetYiJu.onGetYiJuFailure("请求处罚依据返回为空code ：" + DeviceUtils.joAsInt(o, "code"));
                        }
                    } else {
                        iOnGetYiJu.onGetYiJuFailure("请求处罚依据返回为空code = " + DeviceUtils.joAsInt(o, "code") + ";msg=" + DeviceUtils.joAsString(o, "msg"));
                    }
                } catch (Exception e) {
                    iOnGetYiJu.onGetYiJuFailure("请求处罚依据解析异常 ：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                iOnGetYiJu.onGetYiJuFailure("请求处罚依据失败结果 ："+msg);
            }
        });
    }
    /**
     * Has a single success and failure pair, and checkId and aimGroup are not echoed back, so a
     * caller running several requests must track which one a result belongs to.
     */
    public  interface IOnGetYiJuListener {
        void onGetYiJuSuccess(List<ChuFaYiju> chuFaYijuList);
        void onGetYiJuFailure(String eroMsg);
    }
}
