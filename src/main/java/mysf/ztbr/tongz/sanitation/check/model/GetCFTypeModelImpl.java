/*
 * Fetches two lists for the check form through HttpManager and reports each through its own
 * success and failure pair on a shared listener. Each reply is checked in the same order: a null
 * reply, then a non-zero code, then Gson parsing into the response class, with only its data list
 * handed on. Each failure text is a fixed prefix followed by the code, the exception message or
 * the transport message.
 */
package mysf.ztbr.tongz.sanitation.check.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.util.List;

import mysf.ztbr.tongz.sanitation.check.data.AssessmentType;
import mysf.ztbr.tongz.sanitation.check.data.CFTypeResponse;
import mysf.ztbr.tongz.sanitation.check.data.KaoPingBZH;
import mysf.ztbr.tongz.sanitation.check.data.KaoPingResponse;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

/**
 * Loads assessment types and KaoPingBZH entries. Both requests take the basis id and a string and
 * report through one listener.
 */
public class GetCFTypeModelImpl implements IGetCFTypeModel {

    /**
     * One listener serves both requests, and each result arrives on its own method pair.
     */
    public interface IOnGetCFTypeListener {
        void onGetCFTypeSuccess(List<AssessmentType> data);
        void onGetCFTypeFailure(String msg);
        void onGetKPTypeSuccess(List<KaoPingBZH> data);
        void onGetKPTypeFailure(String msg);
    }

    @Override
    public void getCFTypeRequest(int punishId, String recordDate, final IOnGetCFTypeListener listener) {
        HttpManager.getCFTypeRequest(punishId,recordDate,new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    if (response != null) {
                        // Success needs code 0, and any other code is reported without the
                        // server's msg.
                        if (DeviceUtils.joAsInt(response, "code") == 0) {
                            CFTypeResponse result = DeviceUtils.GSON.fromJson(response, CFTypeResponse.class);
                            // result.data is passed on as it is, so a JSON
                            // null data reaches the listener as null.
                            if (result != null) {
                                listener.onGetCFTypeSuccess(result.data);
                            } else {
                                listener.onGetCFTypeFailure("请求处罚类型返回为空");
                            }
                        } else {
                            // For example, a reply with code 2 yields the prefix followed by "code
                            // ： 2".
                            listener.onGetCFTypeFailure("请求处罚类型返回为空code ： " + DeviceUtils.joAsInt(response, "code"));
                        }
                    } else {
                        listener.onGetCFTypeFailure("请求处罚类型返回为空code = " + DeviceUtils.joAsInt(response, "code") + ";msg=" + DeviceUtils.joAsString(response,"msg"));
                    }
                } catch (Exception e) {
                    // Catches Gson errors and anything thrown by onGetCFTypeSuccess, which means
                    // that listener then also receives a failure call.
                    listener.onGetCFTypeFailure("请求处罚类型解析异常 ： " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failure: the library's message is appended after a fixed prefix.
                listener.onGetCFTypeFailure("请求处罚类型失败结果 ： " + msg);
            }
        });

    }

    @Override
    public void getKPTypeRequest(int punishId, String typeId, final IOnGetCFTypeListener listener) {
        HttpManager.getKaoPingRequest(punishId,typeId,new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    if (response != null) {
                        if (DeviceUtils.joAsInt(response, "code") == 0) {
                            // A missing data key leaves KaoPingResponse's initial empty list, so
                            // the listener then receives an empty list.
                            KaoPingResponse result = DeviceUtils.GSON.fromJson(response, KaoPingResponse.class);
                            if (result != null) {
                                listener.onGetKPTypeSuccess(result.data);
                            } else {
                                listener.onGetKPTypeFailure("请求考核标准返回为空");
                            }
                        } else {
                            // Same code rule as the type request; only the number is included in
                            // the message.
                            listener.onGetKPTypeFailure("请求考核标准返回为空code ： " + DeviceUtils.joAsInt(response, "code"));
                        }
                    } else {
                        listener.onGetKPTypeFailure("请求考核标准返回为空code = " + DeviceUtils.joAsInt(response, "code") + ";msg=" + DeviceUtils.joAsString(response,"msg"));
                    }
                } catch (Exception e) {
                    // Also catches exceptions thrown by onGetKPTypeSuccess, which then also gets a
                    // failure call.
                    listener.onGetKPTypeFailure("请求考核标准解析异常 ： " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Prefixes the transport message with text that differs from the type request's
                // prefix, so the two failures can be told apart.
                listener.onGetKPTypeFailure("请求考核标准失败结果 ： " + msg);
            }
        });

    }
}
