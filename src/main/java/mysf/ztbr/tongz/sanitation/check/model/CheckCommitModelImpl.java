/*
 * Sends a new check record, or an update to an existing one, through HttpManager and turns each
 * reply into success or failure calls on the matching listener. Both paths check the reply in the
 * same order: a null reply fails, a non-zero code fails with the server's msg, and a zero code has
 * the whole JSON parsed into a CheckCommitResponse for the success call. Transport errors go
 * straight to the failure callback. The class keeps no fields between calls.
 */
package mysf.ztbr.tongz.sanitation.check.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import mysf.ztbr.tongz.sanitation.check.data.CheckCommitResponse;
import mysf.ztbr.tongz.sanitation.check.data.CheckDataRequest;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class CheckCommitModelImpl implements ICheckCommitModel {

    /**
     * Receives the outcome of creating a record; success carries the whole parsed reply, including
     * its CheckData.
     */
    public interface IOnGetCheckCommitListener {
        void onCheckCommitSuccess(CheckCommitResponse data);
        void onCheckCommitFailure(String msg);
    }

    /**
     * Outcome of an update. Its failure method is onUpdateCommitFailure, while the view interface
     * names its counterpart onUpdateCheckCommitFailure, so the two are not interchangeable by
     * name.
     */
    public interface IUpdateCheckCommitListener {
        void onUpdateCheckCommitSuccess(CheckCommitResponse data);
        void onUpdateCommitFailure(String msg);
    }

    @Override
    public void commitCheckDataRequest(CheckDataRequest checkDataRequest, final IOnGetCheckCommitListener listener) {
        HttpManager.commitCheckDataRequest(checkDataRequest, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    if (response != null) {
                        // Only code 0 counts as success. For example, code 1 skips parsing and
                        // forwards the reply's msg text as the failure message.
                        if (DeviceUtils.joAsInt(response, "code") == 0) {
                            // Gson maps the whole reply, so code and msg are repeated on the
                            // result beside data.
                            CheckCommitResponse result = DeviceUtils.GSON.fromJson(response, CheckCommitResponse.class);
                            if (result != null) {
                                listener.onCheckCommitSuccess(result);
                            } else {
                                listener.onCheckCommitFailure( "服务返回成功，数据为空");
                            }
                        } else {
                            listener.onCheckCommitFailure(DeviceUtils.joAsString(response, "msg"));
                        }
                    } else {
                        listener.onCheckCommitFailure("服务返回成功，数据为空");
                    }
                } catch (Exception e) {
                    // Catches parse errors and also anything thrown by the success callback above.
                    // A listener that throws during success therefore also gets a failure call,
                    // carrying the exception's message, which may be null.
                    listener.onCheckCommitFailure( e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network-level failure from OkHttpUtils; its message is passed on unchanged.
                listener.onCheckCommitFailure(msg);
            }
        });

    }

    @Override
    public void commitUpdateCheckDataRequest(CheckDataRequest checkDataRequest, int obj_id, final IUpdateCheckCommitListener listener) {
        HttpManager.commitUpdateCheckDataRequest(checkDataRequest,obj_id, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    if (response != null) {
                        if (DeviceUtils.joAsInt(response, "code") == 0) {
                            CheckCommitResponse result = DeviceUtils.GSON.fromJson(response, CheckCommitResponse.class);
                            if (result != null) {
                                listener.onUpdateCheckCommitSuccess(result);
                            } else {
                                listener.onUpdateCommitFailure( "服务返回成功，数据为空");
                            }
                        } else {
                            listener.onUpdateCommitFailure(DeviceUtils.joAsString(response, "msg"));
                        }
                    } else {
                        listener.onUpdateCommitFailure("服务返回成功，数据为空");
                    }
                } catch (Exception e) {
                    // As in the create path, an exception thrown by onUpdateCheckCommitSuccess
                    // also lands here.
                    listener.onUpdateCommitFailure( e.getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
                listener.onUpdateCommitFailure(msg);
            }
        });

    }
}
