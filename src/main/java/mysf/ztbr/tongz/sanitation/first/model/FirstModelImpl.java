/*
 * Fetches the first-page summary through HttpManager and turns the JSON reply into a one-element
 * FirstData list for the listener. A code of 0 with a parsable data object goes to the success
 * callback. A non-zero code passes the server's msg on. A null response, a null data object, or
 * any exception thrown while parsing goes to the failure callback with a fixed or exception
 * message. Network failures are forwarded unchanged, so the listener gets exactly one callback per
 * request.
 */
package mysf.ztbr.tongz.sanitation.first.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.first.data.FirstData;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class FirstModelImpl implements IFirstModel {

    @Override
    public void getFirstDataRequest(String stime, String etime,int polygon_id, final IOnGetFirstDataListener listener) {

        HttpManager.getFirstDataRequest(stime,etime,polygon_id,new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    if (response != null) {
                        // Only code 0 counts as success. Any other code is reported through the
                        // response's own msg field.
                        if (DeviceUtils.joAsInt(response,"code") == 0) {
                            // If data is not a JSON object, this throws a ClassCastException,
                            // which is caught below and reported as a failure.
                            JsonObject joData = response.getAsJsonObject("data");
                            // Gson returns null for a missing (null) data element. That case is
                            // caught by the null check below, not by an exception.
                            FirstData data =  DeviceUtils.GSON.fromJson(joData, FirstData.class);
                            List<FirstData> entityList = new ArrayList<FirstData>();
                            entityList.add(data);

                            if (data != null) {
                                listener.onGetFirstDataSuccess(entityList);
                            } else {
                                listener.onGetFirstDataFailure("返回成功，数据为空");
                            }
                        } else {
                            listener.onGetFirstDataFailure(DeviceUtils.joAsString(response,"msg"));
                        }
                    } else {
                        listener.onGetFirstDataFailure("服务返回成功，数据为空");
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null", so the
                    // listener never gets a null msg from this path.
                    listener.onGetFirstDataFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onGetFirstDataFailure(msg);
            }
        });
    }

    /**
     * Implemented by the presenter. Success always gets a list with exactly one entry.
     */
    public interface IOnGetFirstDataListener {
        void onGetFirstDataSuccess(List<FirstData> entityList);
        void onGetFirstDataFailure(String msg);
    }


}
