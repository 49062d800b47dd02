/*
 * Fetches one page of announcements through HttpManager and turns the JSON reply into calls on a
 * listener. A reply whose code field is 0 has its data field parsed by Gson into a list of
 * AnnounceData. Any other code passes the reply's msg field to the failure callback. A null reply,
 * or an exception thrown while reading or parsing it, also ends in the failure callback, as does a
 * transport failure reported through onFailure.
 */
package mysf.ztbr.tongz.sanitation.announce.model;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralvavo.http.OkHttpUtils;

import java.util.List;

import mysf.ztbr.tongz.sanitation.announce.data.AnnounceData;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class AnnounceModelImpl implements IAnnounceModel {

    @Override
    public void getAnnounceDataRequest(String pageNum, final IOnGetAnnounceDataListener listener) {
        HttpManager.getAnnounceDataRequest(pageNum, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                try {
                    if (response!=null){
                        // A code of 0 is the only value treated as success; every other value,
                        // including a missing one as read by the helper, takes the failure branch.
                        if (DeviceUtils.joAsInt(response, "code") == 0) {
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, so Gson builds AnnounceData objects instead of generic
                            // maps.
                            List<AnnounceData> notificationList = DeviceUtils.GSON.fromJson(response.get("data"),
                                    new TypeToken<List<AnnounceData>>(){}.getType());
                            listener.onGetAnnounceDataSuccess(notificationList);
                        }else {
                            listener.onGetAnnouceDataFailure(DeviceUtils.joAsString(response,"msg"));
                        }
                    }else {
                        listener.onGetAnnouceDataFailure("服务返回成功，数据为空");
                    }

                }catch (Exception e){
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null to the listener.
                    listener.onGetAnnouceDataFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(String msg) {
              listener.onGetAnnouceDataFailure(msg);
            }
        });
    }

    /**
     * Receives the outcome of one page request.
     */
    public interface IOnGetAnnounceDataListener {
        void onGetAnnounceDataSuccess(List<AnnounceData> list);

        void onGetAnnouceDataFailure(String message);
    }
}
