/*
 * Sends commit and update requests through HttpManager and turns each JSON reply into one call on
 * the caller's listener. A commit succeeds only if its data object parses to a CommitDataResponse
 * with a non-null URL. An update succeeds only if its code is 0. Transport failures, bad replies
 * and exceptions thrown while reading each become a failure or exception callback carrying a
 * message.
 */
package mysf.ztbr.tongz.sanitation.commit.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import mysf.ztbr.tongz.sanitation.bean.CommitDataRequest;
import mysf.ztbr.tongz.sanitation.bean.CommitDataResponse;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class CommitModelImpl implements ICommitModel {


    @Override
    public void commitInfoRequest(CommitDataRequest dataRequest, final ICommitModelListener l) {
        HttpManager.commitInfoRequest(dataRequest, new OkHttpUtils.ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    if (response != null) {
                        // A missing data member gives null here, Gson then returns null, and the
                        // reply takes the "data wrong" exception branch.
                        JsonObject data = response.getAsJsonObject("data");
                        CommitDataResponse commitDataResponse = DeviceUtils.GSON.fromJson(data, CommitDataResponse.class);
                        if (commitDataResponse != null && commitDataResponse.getUrl() != null) {
                            l.onCommitSuccess("数据提交成功");
                        } else {
                            l.onCommitException("返回成功，数据有误");
                        }

                    } else {
                        l.onCommitException("提交失败");
                    }

                } catch (Exception e) {
                    // Parse errors end here, for example a data member that is not a JSON object,
                    // with the exception text appended.
                    l.onCommitException("提交异常:" + e.getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
                // Only transport-level failures reach onCommitFailure; problems with the reply go
                // to onCommitException instead.
                l.onCommitFailure("提交响应失败：" + msg);
            }
        });
    }


    @Override
    public void putInfoRequest(CommitDataRequest dataRequest, final IPutModelListener l) {
        HttpManager.putInfoRequest(dataRequest, new OkHttpUtils.ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    int code = DeviceUtils.joAsInt(response, "code");
                    String msg = DeviceUtils.joAsString(response, "msg");
                    JsonObject data = response.getAsJsonObject("data");
                    // Only code 0 counts as success; the data object read above has no effect on
                    // the outcome.
                    if (code == 0) {
                        l.onPutDataSuccess("修改数据成功");
                    } else {
                        l.onPutDataFailure("修改数据失败:" + msg);
                    }

                } catch (Exception e) {
                    l.onPutDataFailure("");
                }

            }

            @Override
            public void onFailure(String msg) {
                l.onPutDataFailure("修改数据失败:" + msg);
            }
        });

    }


    public interface ICommitModelListener {

        void onCommitSuccess(String msg);

        void onCommitFailure(String msg);

        void onCommitException(String msg);

        /**
         * Never called by this class; CommitPresentImpl only forwards it to the view.
         */
        void onCommitHadData(String msg);
    }

    public interface IPutModelListener {

        void onPutDataSuccess(String msg);

        void onPutDataFailure(String msg);
    }


}
