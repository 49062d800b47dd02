/*
 * Sends the username and password through HttpManager and turns the JSON reply into a success or
 * failure call on the listener. A reply whose "code" is 0 is mapped by Gson into LoginResponseData
 * and passed on. Any other code, a null reply, an exception while reading or mapping, or a
 * transport failure produces a failure message instead.
 */
package mysf.ztbr.tongz.sanitation.login.model;

import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import mysf.ztbr.tongz.sanitation.constant.LoginResponseData;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.LOG;

public class LoginModelImpl implements ILoginModel {
    @Override
    public void loadLoginConfig(String username, String password, final OnLoadLoginConfigListener listener) {
        HttpManager.login(username, password, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                // A null reply reports failure here, and the check below then skips parsing it.
                if (response == null)
                    listener.onLoadLoginConfigFailure("服务返回结果出错或为空！");
                if (response != null){
                    try{
                        int code = DeviceUtils.joAsInt(response,"code");
                        // Only code 0 counts as a login; the whole reply object, not just a data
                        // field, is mapped to LoginResponseData.
                        if (code == 0){
                            LoginResponseData data = DeviceUtils.GSON.fromJson(response, LoginResponseData.class);
                            LOG.e("登录返回数据 ："+data.toString());
                            if (data!=null){
                                listener.onLoadLoginConfigSuccess(data);
                            }else {
                                listener.onLoadLoginConfigFailure("登录无效");
                            }
                        } else {
                            listener.onLoadLoginConfigFailure("登录失败，请检查用户名和密码");
                        }

                    }catch (Exception e){
                        // Any exception from reading the code or mapping the reply becomes a
                        // generic failure, so the listener still hears back.
                        LOG.e("登录返回异常 ："+e.getMessage());
                        listener.onLoadLoginConfigFailure("登录失败");
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport errors pass their message through unchanged.
                listener.onLoadLoginConfigFailure(msg);
            }
        });
    }

    public interface OnLoadLoginConfigListener {
        void onLoadLoginConfigSuccess(LoginResponseData loginData);

        void onLoadLoginConfigFailure(String errorMsg);
    }
}
