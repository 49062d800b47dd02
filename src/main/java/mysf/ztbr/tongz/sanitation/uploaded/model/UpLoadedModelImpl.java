/*
 * Fetches one page of records through HttpManager and turns the JSON reply into listener calls. A
 * reply counts as success only when it is non-null, its top-level code is 0, and Gson yields a
 * response with a non-null data object. Every other branch ends in onGetUpLoadedFailure with a
 * message. An exception thrown anywhere in the try block, including inside onGetUpLoadedSuccess,
 * is also reported as a failure.
 */
package mysf.ztbr.tongz.sanitation.uploaded.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.uploaded.data.UploadedData;
import mysf.ztbr.tongz.sanitation.uploaded.data.UploadedResponse;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class UpLoadedModelImpl implements IUpLoadedModel{

    /**
     * 我们实现的方法
     */
    @Override
    public void getUpLoadedDataRequest(String page, final IOnGetUpLoadedListener getUpLoadedListener) {

        HttpManager.getUpLoadedDataRequest(page, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                try{
                    if(response!=null){
                        // Code is checked before deserializing, so a rejected reply is never
                        // parsed into UploadedResponse.
                        if (DeviceUtils.joAsInt(response, "code") == 0){
                            UploadedResponse uploadedResponse=DeviceUtils.GSON.fromJson(response, UploadedResponse.class);
                            if (uploadedResponse!=null){
                                if (uploadedResponse.getUploadedData()!=null){
                                    getUpLoadedListener.onGetUpLoadedSuccess(uploadedResponse.getUploadedData());
                                }else{
                                    getUpLoadedListener.onGetUpLoadedFailure("返回数据为空");
                                }
                            }else{
                                getUpLoadedListener.onGetUpLoadedFailure("返回成功，数据为空");
                            }
                        }else{
                            // Nonzero code: the server's own msg field becomes the error text.
                            getUpLoadedListener.onGetUpLoadedFailure(DeviceUtils.joAsString(response, "msg"));
                        }
                    }else{
                        getUpLoadedListener.onGetUpLoadedFailure("服务返回成功，数据为空");
                    }
                }catch(Exception e){
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null on.
                    getUpLoadedListener.onGetUpLoadedFailure(String.valueOf(e.getMessage()));
                }
            }
            @Override
            public void onFailure(String msg) {
                // Transport-level failure from the HTTP layer; its message is forwarded unchanged.
                getUpLoadedListener.onGetUpLoadedFailure(msg);
            }
        });
    }

    /**
     * 自定义监听接口
     */
    public interface IOnGetUpLoadedListener {
        /**
         * Implemented by the presenter; receives either the parsed data object or a failure text.
         */
        void onGetUpLoadedSuccess(UploadedData uploadedDatas);
        void onGetUpLoadedFailure(String msg);
    }
}
