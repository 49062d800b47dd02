/*
 * Fetches the return-picture records for one record ID through HttpManager and passes the outcome
 * to the listener. The JSON reply is checked in stages: a non-null body, then a code equal to 0,
 * then the data object parsed into ReturnPicDataResponse. A failed stage, an empty results list or
 * an exception becomes a failure message.
 */
package mysf.ztbr.tongz.sanitation.returnpic.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.util.List;

import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.returnpic.data.ReturnPicData;
import mysf.ztbr.tongz.sanitation.returnpic.data.ReturnPicDataResponse;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class GetReturnPicModelImpl implements IGetReturnPicModel {

    @Override
    public void getReturnPicDataRequest(int recordId, String token, final
    IOnGetReturnPicListener listener) {
        HttpManager.getReturnPicDataRequest(recordId, token, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    if (response != null) {
                        // Only code 0 is accepted; any other value is reported with that code
                        // appended to the message.
                        if (DeviceUtils.joAsInt(response, "code") == 0) {
                            JsonObject joData = response.getAsJsonObject("data");
                            ReturnPicDataResponse returnPicDataResponse = DeviceUtils.GSON.fromJson(joData,
                                    ReturnPicDataResponse.class);
                            // A null or empty results list counts as a failure, so the listener
                            // never receives an empty success list.
                            if (returnPicDataResponse.results != null && returnPicDataResponse.results.size() > 0) {
                                listener.onGetReturnPicDataSuccess(returnPicDataResponse.results);
                            } else {
                                // The empty message marks the case where no records were found,
                                // unlike the other failures, which carry text.
                                listener.onGetReturnPicDataFailure("");
                            }
                        } else {
                            listener.onGetReturnPicDataFailure("响应成功 返回码不正确:" + DeviceUtils.joAsInt(response, "code"));
                        }
                    } else {
                        listener.onGetReturnPicDataFailure("返回成功，响应为空");
                    }
                } catch (Exception e) {
                    // Catches parsing errors, such as a missing data object. It also catches any
                    // exception thrown by the success listener, which then receives a failure call
                    // after its success call.
                    listener.onGetReturnPicDataFailure("出现异常:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures pass the HTTP layer's message straight through.
                listener.onGetReturnPicDataFailure(msg);
            }
        });
    }

    public interface IOnGetReturnPicListener {
        void onGetReturnPicDataSuccess(List<ReturnPicData> returnPicDataList);

        void onGetReturnPicDataFailure(String errStr);
    }
}
