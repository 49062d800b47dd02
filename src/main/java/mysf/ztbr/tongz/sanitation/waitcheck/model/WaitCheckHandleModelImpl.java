/*
 * Sends commit and return requests through HttpManager and turns each reply into a call on the
 * caller's listener. Both methods follow the same path. A null body, a code other than 0, or an
 * exception while reading it becomes a failure with a fixed message. Code 0 becomes success, but
 * the listener gets a fixed confirmation string, not the response data. Transport errors pass the
 * HTTP layer's message through unchanged.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckDataRequest;

public class WaitCheckHandleModelImpl implements IWaitCheckHandleModel {

    public interface IOnWaitCheckCommitListener {
        void onWaitCheckCommitSuccess(Object t);

        void onWaitCheckCommitFailure(String msg);
    }

    public interface IOnWaitCheckReturnListener {
        void onWaitCheckReturnSuccess(Object t);

        void onWaitCheckReturnFailure(String msg);
    }

    @Override
    public void commitWaitCheckDataRequest(WaitCheckDataRequest waitCheckDataRequest, IOnWaitCheckCommitListener listener) {
        HttpManager.commitWaitCheckDataRequest(waitCheckDataRequest, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(final JsonObject response) {
                if (response != null) {
                    try {
                        // Only code 0 counts as success; no other field of the response is read.
                        int code = DeviceUtils.joAsInt(response, "code");
                        if (code == 0) {
                            listener.onWaitCheckCommitSuccess("结案提交成功");
                        } else {
                            listener.onWaitCheckCommitFailure("提交有误");
                        }
                    } catch (Exception e) {
                        // Anything thrown in the try, including from the listener's own success
                        // callback, is reported here as a parse failure.
                        listener.onWaitCheckCommitFailure("提交响应数据解析有误");
                    }
                } else {
                    listener.onWaitCheckCommitFailure("提交响应数据为空");
                }

            }

            @Override
            public void onFailure(String msg) {
                // The HTTP layer's message is forwarded as is, so its wording differs from the
                // fixed messages above.
                listener.onWaitCheckCommitFailure(msg);
            }
        });
    }


    @Override
    public void returnWaitCheckDataRequest(WaitCheckDataRequest waitCheckDataRequest, IOnWaitCheckReturnListener listener) {
        // Same flow as commit, with its own listener and messages; only the HttpManager call
        // differs.
        HttpManager.returnWaitCheckDataRequest(waitCheckDataRequest, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(final JsonObject response) {
                if (response != null) {
                    try {
                        int code = DeviceUtils.joAsInt(response, "code");
                        if (code == 0) {
                            listener.onWaitCheckReturnSuccess("退回上传成功");
                        } else {
                            listener.onWaitCheckReturnFailure("退回待审核数据代码有误");
                        }
                    } catch (Exception e) {
                        listener.onWaitCheckReturnFailure("退回待审核数据解析有误");
                    }
                } else {
                    listener.onWaitCheckReturnFailure("退回待审核数据为空");
                }

            }

            @Override
            public void onFailure(String msg) {
                listener.onWaitCheckReturnFailure(msg);
            }
        });
    }
}
