/*
 * Sends files and a parameter string through HttpManager and maps the JSON reply onto the
 * listener. Success requires a non-null reply whose code is 0. The data field is then passed on as
 * a String. Other outcomes produce fixed failure texts, while transport failures forward the HTTP
 * layer's message.
 */
package mysf.ztbr.tongz.sanitation.uploadfiles.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.io.File;
import java.util.List;

import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class UploadFilesModelImpl implements IUploadFilesModel {

    @Override
    public void uploadRequest(List<File> list, String param, final IOnUploadListener listener) {

        HttpManager.uploadImgFiles(list, param, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {

                if (response != null) {

                    try {
                        if (DeviceUtils.joAsInt(response, "code") == 0 ) {

                            // data is read with joAsString, so listeners get a String typed as
                            // Object.
                            String uploadData = DeviceUtils.joAsString(response, "data");
                            listener.onUploadSuccess(uploadData);

                        } else {
                            listener.onUploadFailure("图片上传有误");
                        }
                    }catch (Exception e){

                        // Parsing errors land here, and so does any exception thrown by
                        // onUploadSuccess itself.
                        listener.onUploadFailure("图片上传解析有误");

                    }

                } else {
                    listener.onUploadFailure("图片上传返回数据有误");
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onUploadFailure(msg);
            }
        });

    }

    public interface IOnUploadListener {


        void onUploadSuccess(Object object);
        void onUploadFailure(String errMsg);
    }
}
