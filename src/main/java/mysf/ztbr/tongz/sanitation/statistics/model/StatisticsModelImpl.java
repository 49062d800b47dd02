/*
 * Requests statistics through HttpManager and turns the JSON reply into a listener call: success
 * with a non-empty list, or failure with a message. The code field is read from the raw JSON
 * before Gson maps the whole object, so a nonzero code never reaches deserialization.
 */
package mysf.ztbr.tongz.sanitation.statistics.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.util.List;

import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.statistics.data.StatisticData;
import mysf.ztbr.tongz.sanitation.statistics.data.StatisticDataResponse;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class StatisticsModelImpl implements IStatisticModel {
    @Override
    public void getStatisticsDataReq(String start_date, String end_date, int object_id, final IGetStatisticDataListener listener) {
        HttpManager.getStatisticsDataReq(start_date, end_date, object_id, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject json) {
                try {
                    if (json != null) {
                        // A nonzero code reports failure with an empty string rather than the
                        // reply's msg.
                        if (DeviceUtils.joAsInt(json, "code") == 0) {
                            StatisticDataResponse statisticDataResponse = DeviceUtils.GSON.fromJson(json, StatisticDataResponse.class);
                            List<StatisticData> statisticDatas = statisticDataResponse.data;
                            // Only a non-null, non-empty list counts as success, and an empty list
                            // fails with the server's msg field.
                            if (statisticDatas != null && statisticDatas.size() > 0)
                                listener.onGetStatistciDataSuccess(statisticDatas);
                            else
                                listener.onGetStatistciDataFailure(DeviceUtils.joAsString(json, "msg"));
                        } else
                            listener.onGetStatistciDataFailure("");
                    } else
                        listener.onGetStatistciDataFailure("返回成功，响应结果为空");
                } catch (Exception e) {
                    // Any exception in parsing or in the listener's success handler ends as a
                    // failure, and String.valueOf turns a null exception message into the text
                    // "null".
                    listener.onGetStatistciDataFailure(String.valueOf(e.getMessage()));
                }
            }

            // Transport-level failures pass the callback's text through unchanged.
            @Override
            public void onFailure(String str) {
                listener.onGetStatistciDataFailure(str);
            }
        });
    }

    /**
     * 获取统计数据的接口
     */
    public interface IGetStatisticDataListener {
        void onGetStatistciDataSuccess(List<StatisticData> statisticDatas);

        void onGetStatistciDataFailure(String err_msg);
    }
}
