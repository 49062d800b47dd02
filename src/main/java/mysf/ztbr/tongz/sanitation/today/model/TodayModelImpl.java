/*
 * Requests today's data through HttpManager and reports the outcome to the listener: success with
 * the parsed list, or failure with a message. The reply's code is checked on the raw JSON before
 * Gson builds a TodayWorkResponse.
 */
package mysf.ztbr.tongz.sanitation.today.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.util.List;

import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.today.data.TodayData;
import mysf.ztbr.tongz.sanitation.today.data.TodayWorkResponse;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class TodayModelImpl implements ITodayModel {


    @Override
    public void getTodayDataRequest(String start_date, final IOnGetTodayListener listener) {
        HttpManager.getTodayDataRequest(start_date, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject json) {

                try {
                    if (json != null) {
                        // A nonzero code forwards the reply's msg field as the failure text.
                        if (DeviceUtils.joAsInt(json, "code") == 0) {
                            TodayWorkResponse todayWorkResponse = DeviceUtils.GSON.fromJson(json, TodayWorkResponse.class);
                            List<TodayData> todayDatas = todayWorkResponse.data;
                            // Only null data fails here, so an empty list is still passed on as
                            // success, unlike in the statistics model.
                            if (todayDatas != null)
                                listener.onGetTodayDataSuccess(todayDatas);
                            else
                                listener.onGetTodayDataFailure("返回成功，数据为空");
                        } else
                            listener.onGetTodayDataFailure(DeviceUtils.joAsString(json, "msg"));
                    } else
                        listener.onGetTodayDataFailure("服务返回成功，数据为空");
                } catch (Exception e) {
                    // Any exception, including one thrown by the listener's success handler, ends
                    // as a failure, and a null message becomes "null".
                    listener.onGetTodayDataFailure(String.valueOf(e.getMessage()));
                }

            }

            @Override
            public void onFailure(String str) {
                listener.onGetTodayDataFailure(str);
            }
        });
    }

    public interface IOnGetTodayListener {
        void onGetTodayDataSuccess(List<TodayData> todayDatas);

        void onGetTodayDataFailure(String err_msg);
    }
}
