/*
 * Fetches one page of the pending-check list through HttpManager and reports on an
 * IOnGetWaitCheckListener. A reply with code 0 is mapped by Gson into WaitCheckResponse, and its
 * data goes to the success callback. A nonzero code, missing data or any exception becomes a
 * failure message instead. Transport errors forward the HTTP layer's message.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckData;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckResponse;

public class WaitCheckModelImpl implements IWaitCheckModel {

    @Override
    public void getWaitCheckDataRequest(String page, IOnGetWaitCheckListener listener) {
        HttpManager.getWaitCheckDataRequest(page, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(final JsonObject response) {
                // A null response leads to no listener call at all, unlike in
                // WaitCheckHandleModelImpl.
                if (response != null) {
                    try {
                        int code = DeviceUtils.joAsInt(response, "code");
                        if (code == 0) {
                            // The whole JSON object is mapped, but code was already checked above
                            // and only data is used.
                            WaitCheckResponse waitCheckResponse = DeviceUtils.GSON.fromJson(response, WaitCheckResponse.class);
                            if (waitCheckResponse != null) {
                                // With code 0 and a null data field, the failure is reported.
                                if (waitCheckResponse.getData() != null) {
                                    listener.onGetWaitCheckSuccess(waitCheckResponse.getData());
                                } else {
                                    listener.onGetWaitCheckFailure("返回成功，数据为空");
                                }

                            } else {
                                // If Gson yields no object, the server's msg field becomes the
                                // failure text.
                                String msg = DeviceUtils.joAsString(response, "msg");
                                listener.onGetWaitCheckFailure(msg);
                            }
                        } else {
                            // Any nonzero code reports this fixed text; the server's msg is not
                            // used on this path.
                            listener.onGetWaitCheckFailure("服务返回成功，数据为空");
                        }
                    } catch (Exception e) {
                        // String.valueOf turns an exception with no message into the text null
                        // rather than passing null on.
                        listener.onGetWaitCheckFailure(String.valueOf(e.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onGetWaitCheckFailure(msg);
            }
        });
    }

    public interface IOnGetWaitCheckListener {
        void onGetWaitCheckSuccess(WaitCheckData waitCheckData);

        void onGetWaitCheckFailure(String msg);
    }
}
