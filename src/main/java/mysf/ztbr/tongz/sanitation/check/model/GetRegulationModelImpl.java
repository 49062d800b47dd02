/*
 * Fetches lists of ShiShiDetail over HTTP through HttpManager and reports each outcome to an
 * IOnGetRegulationListener. Both request methods give HttpManager a ResultCallback whose onSuccess
 * reads the code field of the JsonObject. A code of 0 is mapped through DeviceUtils.GSON and the
 * list is passed on, while every other path ends in a failure message. The two methods differ only
 * in the endpoint called, the response class used and which listener pair they call.
 */
package mysf.ztbr.tongz.sanitation.check.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.util.List;

import mysf.ztbr.tongz.sanitation.check.data.Regulation4Response;
import mysf.ztbr.tongz.sanitation.check.data.RegulationResponse;
import mysf.ztbr.tongz.sanitation.check.data.ShiShiDetail;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

/**
 * Holds no state, so one instance can serve any number of requests; each call builds its own
 * callback.
 */
public class GetRegulationModelImpl implements IGetRegulationModel {
    /**
     * Calls only the onGetRegulation pair of the listener. Any exception thrown while mapping the
     * reply or reading data.regulation is caught and reported as a failure carrying the
     * exception's message.
     */
    @Override
    public void getRegulationRequest(int punishId, String typeId, int aimGroup, final IOnGetRegulationListener iOnGetRegulation) {
        HttpManager.getRegulationRequest(punishId, typeId, aimGroup, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject o) {
                try {
                    if (o != null) {
                        // Only code 0 counts as success. Any other value, e.g. 1, skips mapping
                        // entirely and is reported with that 1 appended to the failure message.
                        if (DeviceUtils.joAsInt(o, "code") == 0) {
                            RegulationResponse regulationResponse = DeviceUtils.GSON.fromJson(o, RegulationResponse.class);
                            if (regulationResponse !=null){
                                // Passes the nested regulation list rather than data itself,
                                // unlike getRegulation4Request.
                                iOnGetRegulation.onGetRegulationSuccess(regulationResponse.data.regulation);
                            }else {
                                iOnGetRegulation.onGetRegulationFailure("请求实施细则返回为空");
                            }

                        } else {
                            iOnGetRegulation.onGetRegulationFailure("请求实施细则返回为空code ：" + DeviceUtils.joAsInt(o, "code"));
                        }
                    } else {
                        iOnGetRegulation.onGetRegulationFailure("请求实施细则返回为空code = " + DeviceUtils.joAsInt(o, "code") + ";msg=" + DeviceUtils.joAsString(o, "msg"));
                    }
                } catch (Exception e) {
                    iOnGetRegulation.onGetRegulationFailure("请求实施细则解析异常 ：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport-level failures from HttpManager are forwarded with the callback's msg
                // appended to a fixed prefix.
                iOnGetRegulation.onGetRegulationFailure("请求实施细则失败结果 ："+msg);
            }
        });
    }

    /**
     * Follows the same flow as getRegulationRequest, but calls HttpManager.getRegulation4Request,
     * maps into Regulation4Response and passes its data field directly as the list; it calls only
     * the onGetRegulation4 pair of the listener.
     */
    @Override
    public void getRegulation4Request(int punishId, String typeId, int aimGroup, final IOnGetRegulationListener iOnGetRegulation) {
        HttpManager.getRegulation4Request(punishId, typeId, aimGroup, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject o) {
                try {
                    if (o != null) {
                        if (DeviceUtils.joAsInt(o, "code") == 0) {
                            Regulation4Response regulationResponse = DeviceUtils.GSON.fromJson(o, Regulation4Response.class);
                            if (regulationResponse !=null){
                                iOnGetRegulation.onGetRegulation4Success(regulationResponse.data);
                            }else {
                                iOnGetRegulation.onGetRegulation4Failure("请求实施细则返回为空");
                            }

                        } else {
                            iOnGetRegulation.onGetRegulation4Failure("请求实施细则返回为空code ：" + DeviceUtils.joAsInt(o, "code"));
                        }
                    } else {
                        iOnGetRegulation.onGetRegulation4Failure("请求实施细则返回为空code = " + DeviceUtils.joAsInt(o, "code") + ";msg=" + DeviceUtils.joAsString(o, "msg"));
                    }
                } catch (Exception e) {
                    iOnGetRegulation.onGetRegulation4Failure("请求实施细则解析异常 ：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                iOnGetRegulation.onGetRegulation4Failure("请求实施细则失败结果 ："+msg);
            }
        });
    }
    /**
     * Receives the results of both request methods. Each method uses its own success and failure
     * pair, so an implementer can tell which request answered even when one listener serves both.
     */
    public  interface IOnGetRegulationListener {
        void onGetRegulationSuccess(List<ShiShiDetail> shiShiDetailList);

        void onGetRegulationFailure(String eroMsg);

        void onGetRegulation4Success(List<ShiShiDetail> shiShiDetailList);

        void onGetRegulation4Failure(String eroMsg);
    }
}
