/*
 * Requests one page through HttpManager and decodes the whole JSON reply as a WaitCheckResponse,
 * whose data goes to the listener's success callback. Every other outcome reaches the failure
 * callback with a single message. That message is the server's msg for a nonzero code, a fixed
 * text for a null reply or null data, the exception message, or the transport failure text.
 */
package mysf.ztbr.tongz.sanitation.completed.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckData;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckResponse;

/**
 * Fetches a page of completed-check data and reports it through
 * IOnGetCompletedListener.
 */
public class HadCompletedModelImpl implements IHadCompletedModel {


    @Override
    public void getCompletedDataRequest(String page, final IOnGetCompletedListener l) {
        HttpManager.getCompletedDataRequest(page, new OkHttpUtils.ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    if (response != null) {
                        // The code is checked before full decoding, so a reply with a nonzero code
                        // never reaches Gson.
                        int code = DeviceUtils.joAsInt(response, "code");
                        if (code == 0) {
                            WaitCheckResponse waitCheckResponse = DeviceUtils.GSON.fromJson(response, WaitCheckResponse.class);
                            if (waitCheckResponse.getData() != null) {
                                l.onGetCompletedDataSuccess(waitCheckResponse.getData());
                            } else {
                                l.onGetCompletedDataFailure("返回成功，数据为空");
                            }
                        } else {
                            l.onGetCompletedDataFailure(DeviceUtils.joAsString(response, "msg"));
                        }


                    } else {
                        l.onGetCompletedDataFailure("服务返回成功，数据为空");
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null to the listener.
                    l.onGetCompletedDataFailure(String.valueOf(e.getMessage()));
                }

            }

            @Override
            public void onFailure(String msg) {
                l.onGetCompletedDataFailure(msg);
            }
        });
    }


    public interface IOnGetCompletedListener {

        void onGetCompletedDataSuccess(WaitCheckData data);

        void onGetCompletedDataFailure(String msg);
    }


}
