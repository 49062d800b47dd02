/*
 * Runs a keyword search through HttpManager and turns the reply into a CheckDataResponse for an
 * IOnSearchCheckListener. Unlike the other models here, only the data member of the reply is
 * mapped. Failure messages are passed mostly as received rather than prefixed.
 */
package mysf.ztbr.tongz.sanitation.check.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import mysf.ztbr.tongz.sanitation.check.data.CheckDataResponse;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class SearchCheckModelImpl implements ISearchCheckModel {

    @Override
    public void searchCheckDataRequest(String keyWords, String token, int id, final IOnSearchCheckListener iOnSearchCheck) {
        HttpManager.searchCheckDataRequest(keyWords, token, id, new OkHttpUtils.ResultCallback() {

            @Override
            public void onSuccess(JsonObject o) {
                try {
                    if (o != null) {
                        // A non-zero code forwards the server's msg field as the failure text.
                        if (DeviceUtils.joAsInt(o, "code") == 0) {
                            // Only the data member is mapped; the code and msg around it are not
                            // part of the result.
                            JsonObject jsonObject = o.getAsJsonObject("data");
                            CheckDataResponse checkDataResponse = DeviceUtils.GSON.fromJson(jsonObject, CheckDataResponse.class);
                            if (checkDataResponse != null) {
                                iOnSearchCheck.onSearchCheckSuccess(checkDataResponse);
                            } else {
                                // A null mapping result is reported with an empty message, so the
                                // listener gets no text for this case.
                                iOnSearchCheck.onSearchCheckFailure("");
                            }
                        } else {
                            iOnSearchCheck.onSearchCheckFailure(DeviceUtils.joAsString(o, "msg"));
                        }

                    } else {
                        iOnSearchCheck.onSearchCheckFailure("服务返回成功，数据为空");
                    }
                }catch (Exception e){
                    // String.valueOf turns an exception that has no message into the text "null"
                    // instead of passing a null reference.
                    iOnSearchCheck.onSearchCheckFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(String msg) {
                iOnSearchCheck.onSearchCheckFailure(msg);
            }

        });
    }


    /**
     * Success is typed as Object, so a receiver must cast the CheckDataResponse this model passes
     * back to its own type before using it.
     */
    public  interface IOnSearchCheckListener {
        void onSearchCheckSuccess(Object object);
        void onSearchCheckFailure(String eroMsg);
    }
}
