/*
 * Carries out each main-screen request through HttpManager and converts the JSON reply into a call
 * on the matching listener. Most handlers follow one pattern: read "code", treat 0 as success, map
 * the payload with Gson or field by field, require a non-empty result, and call the failure method
 * otherwise. Exceptions thrown while reading or mapping the reply are caught and also become
 * failures, and transport errors arrive through onFailure. Several failure paths pass an empty
 * string, so a listener cannot rely on the message being readable text.
 */
package mysf.ztbr.tongz.sanitation.main.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavo.http.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.bean.RubishResponse;
import mysf.ztbr.tongz.sanitation.bean.RubishType;
import mysf.ztbr.tongz.sanitation.bean.XiaoQuDataRequet;
import mysf.ztbr.tongz.sanitation.bean.XiaoQuInfo;
import mysf.ztbr.tongz.sanitation.bean.XingZhengData;
import mysf.ztbr.tongz.sanitation.bean.XingZhengResponse;
import mysf.ztbr.tongz.sanitation.http.HttpManager;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;

public class MainModelImpl implements IMainModel {
    private String mCoding;
    private String grade;

    @Override
    public void getXingZRequest(String coding, final IOnGetXingZListener listener) {
        // Asks HttpManager for XingZ entries under coding. The JieD and SheQ lookups below repeat
        // this handler, changing only the listener methods, the messages and an extra grade
        // argument.
        HttpManager.getXingZRequest(coding, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {

                try {

                    String msg = DeviceUtils.joAsString(response, "msg");

                    int code = DeviceUtils.joAsInt(response, "code");
                    if (code == 0) {
                        // The whole reply, not just its data field, is mapped to
                        // XingZhengResponse, and the list is then pulled out through getData.
                        XingZhengResponse xingZhengResponse = DeviceUtils.GSON.fromJson(response, XingZhengResponse.class);
                        List<XingZhengData> dataList = xingZhengResponse.getData();

                        // A null or empty list is a failure, so getXingZDataSuccess only receives
                        // lists with at least one entry; for example, a reply with code 0 and an
                        // empty data array lands in the else branch.
                        if (dataList != null && dataList.size() > 0) {
                            // Because this call sits inside the try, an exception thrown by the
                            // listener's success method is caught below and followed by a failure
                            // call as well.
                            listener.getXingZDataSuccess(dataList);
                            System.out.println(response.toString());
                        } else {
                            listener.getXingZDataFailure("行政区数据为空，请重新登录");
                        }
                    } else {
                        // A non-zero code reports an empty message, unlike the empty-list case
                        // above.
                        listener.getXingZDataFailure("");
                    }

                } catch (Exception e) {
                    // Any exception, including Gson failing to map an unexpected data shape,
                    // becomes this fixed message.
                    listener.getXingZDataFailure("行政区数据为空");
                }
            }

            @Override
            public void onFailure(String msg) {

                // Transport failures forward the HTTP layer's own message here, whereas the JieD,
                // SheQ and XiaoQu lookups replace it with fixed text.
                listener.getXingZDataFailure(msg);
            }
        });
    }

    @Override
    public void getJieDRequest(String coding, int grade, final IOnGetJieDaoListener listener) {
        // Same flow as getXingZRequest, with grade also sent to HttpManager.getJieDaoRequest and
        // results reported through IOnGetJieDaoListener.
        HttpManager.getJieDaoRequest(coding, grade, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {

                try {

                    String msg = DeviceUtils.joAsString(response, "msg");

                    int code = DeviceUtils.joAsInt(response, "code");
                    if (code == 0) {
                        XingZhengResponse xingZhengResponse = DeviceUtils.GSON.fromJson(response, XingZhengResponse.class);

                        List<XingZhengData> dataList = xingZhengResponse.getData();

                        if (dataList != null && dataList.size() > 0) {
                            listener.getJieDaoDataSuccess(dataList);
                            System.out.println(response.toString());
                        } else {
                            // The empty-list case and a non-zero code both report an empty message
                            // here, so the listener cannot tell them apart by text.
                            listener.getJieDaoDataFailure("");
                        }
                    } else {
                        listener.getJieDaoDataFailure("");
                    }

                } catch (Exception e) {
                    listener.getJieDaoDataFailure("返回街道为空");
                }
            }

            @Override
            public void onFailure(String msg) {

                // The transport error text is dropped in favour of a fixed message.
                listener.getJieDaoDataFailure("街道数据返回失败");
            }
        });
    }

    @Override
    public void getSheQRequest(String coding, int grade, final IOnGetSheQuListener listener) {
        // Same shape as getJieDRequest, passing coding and grade to HttpManager.getSheQuRequest;
        // unlike the two lookups above, it prints nothing on success.
        HttpManager.getSheQuRequest(coding, grade, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {

                try {

                    String msg = DeviceUtils.joAsString(response, "msg");

                    int code = DeviceUtils.joAsInt(response, "code");
                    if (code == 0) {
                        XingZhengResponse xingZhengResponse = DeviceUtils.GSON.fromJson(response, XingZhengResponse.class);
                        List<XingZhengData> dataList = xingZhengResponse.getData();
                        if (dataList != null && dataList.size() > 0) {
                            listener.getSheQuDataSuccess(dataList);
                        } else {
                            listener.getSheQuDataFailure("");
                        }
                    } else {
                        listener.getSheQuDataFailure("");
                    }

                } catch (Exception e) {
                    listener.getSheQuDataFailure("未返回社区");
                }
            }

            @Override
            public void onFailure(String msg) {

                listener.getSheQuDataFailure("未返回社区数据");
            }
        });
    }

    @Override
    public void getXiaoQuRequest(String coding, String token, final IOnGetXiaoQuListener listener) {
        // Sends a token along with coding and, unlike the other lookups, builds each XiaoQuInfo
        // field by field instead of mapping a response class with Gson.
        HttpManager.getXiaoQuRequest(coding, token, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {

                try {

                    String msg = DeviceUtils.joAsString(response, "msg");

                    int code = DeviceUtils.joAsInt(response, "code");
                    if (code == 0) {

                        // The entries sit one level deeper than elsewhere, at data.results. If
                        // data is absent, getAsJsonObject returns null and the next line throws,
                        // so the reply ends in the catch below with its fixed message.
                        JsonObject jb = response.getAsJsonObject("data");

                        JsonArray results = jb.getAsJsonArray("results");
                        List<XiaoQuInfo> xiaoQuList = new ArrayList<>();
                        // Every element must be a JSON object, because getAsJsonObject throws for
                        // anything else. One bad element abandons the whole list rather than being
                        // skipped.
                        for (JsonElement jsonElement : results) {
                            XiaoQuInfo info = new XiaoQuInfo();
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            // The seven fields are copied through DeviceUtils helpers, so what a
                            // missing key produces depends on joAsString and joAsInt rather than
                            // on this loop.
                            String url = DeviceUtils.joAsString(jsonObject, "url");
                            info.setUrl(url);
                            String coding_name = DeviceUtils.joAsString(jsonObject, "coding_name");
                            info.setCoding_name(coding_name);

                            String org_type_name = DeviceUtils.joAsString(jsonObject, "org_type_name");
                            info.setOrg_type_name(org_type_name);

                            String name = DeviceUtils.joAsString(jsonObject, "name");
                            info.setName(name);
                            String coding1 = DeviceUtils.joAsString(jsonObject,"coding");

                            info.setCoding(coding1);
                            int obj_id = DeviceUtils.joAsInt(jsonObject, "obj_id");
                            info.setObj_id(obj_id);
                            int org_type = DeviceUtils.joAsInt(jsonObject, "org_type");
                            info.setOrg_type(org_type);

                            xiaoQuList.add(info);
                        }

                        // An empty results array gets through the loop with nothing added and is
                        // reported as not found instead of as success.
                        if (xiaoQuList.size() > 0) {
                            listener.getXiaoQuDataSuccess(xiaoQuList);
                        } else {
                            listener.getXiaoQuDataFailure("未找到小区");
                        }
                    } else {
                        listener.getXiaoQuDataFailure("");
                    }

                } catch (Exception e) {
                    listener.getXiaoQuDataFailure("未返回小区数据");
                }
            }

            @Override
            public void onFailure(String msg) {
                // As in the JieD and SheQ lookups, the transport message is replaced by fixed
                // text.
                listener.getXiaoQuDataFailure("小区数据未返回");
            }
        });
    }

    @Override
    public void getDevicesRequest(final IOnGetDevicesListener listener) {
        HttpManager.getDevicesRequest(new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {

                try {

                    String msg = DeviceUtils.joAsString(response, "msg");

                    int code = DeviceUtils.joAsInt(response, "code");
                    if (code == 0) {
                        // Only the data field is mapped, into a raw List, so Gson fills it with
                        // its default types, such as maps for objects and doubles for numbers.
                        // There is no emptiness check, and an absent data field reaches the
                        // listener as null.
                        List<Object> data = DeviceUtils.GSON.fromJson(response.get("data"), List.class);

                        listener.getDevicesDataSuccess(data);

                    } else {
                        // Here a non-zero code gets the descriptive message and an exception gets
                        // the empty one, the reverse of the coding lookups above.
                        listener.getDevicesDataFailure("设备类别数据为空");
                    }

                } catch (Exception e) {

                    listener.getDevicesDataFailure("");
                }
            }

            @Override
            public void onFailure(String msg) {
                // The transport message is replaced by fixed text.
                listener.getDevicesDataFailure("设备类别为空");

            }
        });
    }

    @Override
    public void getRubishTypeRequest(final IOnGetRubishTypeListener listener) {
        HttpManager.getRubbishRequest(new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {

                try {

                    String msg = DeviceUtils.joAsString(response, "msg");

                    int code = DeviceUtils.joAsInt(response, "code");
                    if (code == 0) {
                        // Maps the whole reply to RubishResponse and, like the coding lookups,
                        // treats a null or empty list as failure, so success carries at least one
                        // RubishType.
                        RubishResponse rubishResponse = DeviceUtils.GSON.fromJson(response, RubishResponse.class);
                        List<RubishType> dataList = rubishResponse.getData();

                        if (dataList != null && dataList.size() > 0) {
                            listener.getRubishTypeDataSuccess(dataList);
                        } else {
                            listener.getRubishTypeFailure("垃圾类型数据为空，请重新登录");
                        }
                    } else {
                        listener.getRubishTypeFailure("垃圾类型数据为空");
                    }

                } catch (Exception e) {
                    listener.getRubishTypeFailure("");
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.getRubishTypeFailure("未返回垃圾类型数据");
            }
        });
    }

    @Override
    public void searchDataRequest(final String mac, final IOnSearchDataListener listener) {
        // Sends mac to HttpManager.searchDataRequest and hands back the reply's data with no type
        // of its own.
        HttpManager.searchDataRequest(mac, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {

                try {
                    int code = DeviceUtils.joAsInt(response, "code");
                    int result = DeviceUtils.joAsInt(response, "msg");
                    // data is read before code is checked. A data field that exists but is not a
                    // JSON object throws a ClassCastException and ends in the empty-message
                    // failure, even when code is non-zero.
                    JsonObject jsonObject = response.getAsJsonObject("data");

                        if (code == 0) {
                            // Mapping to Object.class makes Gson return generic maps and lists. An
                            // absent data field becomes null, which still goes to
                            // searchDataSuccess.
                            Object data = DeviceUtils.GSON.fromJson(jsonObject, Object.class);
                            listener.searchDataSuccess(data);
                        } else {

                            listener.searchDataFailure("查询数据为空");
                        }

                } catch (Exception e) {
                    listener.searchDataFailure("");
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.searchDataFailure("查询信息返回失败 ");
            }
        });
    }

    @Override
    public void getXiaoQuOrgTypeRequest(final IOnGetXiaoQuOrgTypeListener listener) {
        // Requests org types with no type id and answers through IOnGetXiaoQuOrgTypeListener; the
        // overload below differs only in sending type_id and using the second listener.
        HttpManager.getXiaoQuTypeRequest(new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response != null) {
                    try {

                        String msg = DeviceUtils.joAsString(response, "msg");

                        int code = DeviceUtils.joAsInt(response, "code");
                        Object data = DeviceUtils.GSON.fromJson(response, Object.class);

                        List<Object> orgTypeList = new ArrayList<>();

                        if (orgTypeList != null && orgTypeList.size() > 0) {
                            listener.getXiaoQuOrgTypeSuccess(orgTypeList);

                        } else {
                            listener.getXiaoQuOrgTypeFailure("数据为空 ");

                        }
                    } catch (Exception e) {

                        listener.getXiaoQuOrgTypeFailure("");
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                // Transport failures forward the HTTP layer's message unchanged.
                listener.getXiaoQuOrgTypeFailure(msg);
            }
        });
    }

    @Override
    public void getXiaoQuOrgTypeRequest(int type_id, final IOnGetXiaoQuOrgTypeListener2 listener) {
        // The separate listener interface, with method names ending in 2, lets one class implement
        // both org-type listeners and still tell which request answered.
        HttpManager.getXiaoQuTypeRequest(type_id, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response != null) {
                    try {

                        String msg = DeviceUtils.joAsString(response, "msg");

                        int code = DeviceUtils.joAsInt(response, "code");
                        Object data = DeviceUtils.GSON.fromJson(response, Object.class);

                        List<Object> orgTypeList = new ArrayList<>();

                        if (orgTypeList != null && orgTypeList.size() > 0) {
                            listener.getXiaoQuOrgTypeSuccess2(orgTypeList);

                        } else {
                            listener.getXiaoQuOrgTypeFailure2("数据为空 ");

                        }
                    } catch (Exception e) {

                        listener.getXiaoQuOrgTypeFailure2("");
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                listener.getXiaoQuOrgTypeFailure2(msg);
            }
        });
    }

    @Override
    public void postXiaoQuDataRequest(XiaoQuDataRequet xiaoQuDataRequet, final IOnPostXiaoQuDataListener listener) {
        String xiaoQuDataRequetStr = "";
        // Sends xiaoQuDataRequet through HttpManager.buildXiaoQuRequest and reports through
        // IOnPostXiaoQuDataListener.
        HttpManager.buildXiaoQuRequest(xiaoQuDataRequet, xiaoQuDataRequetStr, new OkHttpUtils.ResultCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response != null) {
                    try {

                        String msg = DeviceUtils.joAsString(response, "msg");

                        int code = DeviceUtils.joAsInt(response, "code");
                        if (code == 0) {

                            // data here is a single object, read with the same seven fields as
                            // each getXiaoQuRequest result. It is then wrapped in a one-entry
                            // list, so both calls hand their listeners the same type.
                            JsonObject jb = response.getAsJsonObject("data");

                            List<XiaoQuInfo> xiaoQuList = new ArrayList<>();

                            XiaoQuInfo info = new XiaoQuInfo();

                            String url = DeviceUtils.joAsString(jb, "url");
                            info.setUrl(url);
                            String coding_name = DeviceUtils.joAsString(jb, "coding_name");
                            info.setCoding_name(coding_name);

                            String org_type_name = DeviceUtils.joAsString(jb, "org_type_name");
                            info.setOrg_type_name(org_type_name);

                            String name = DeviceUtils.joAsString(jb, "name");
                            info.setName(name);
                            String coding1 = DeviceUtils.joAsString(jb,"coding");

                            info.setCoding(coding1);
                            int obj_id = DeviceUtils.joAsInt(jb, "obj_id");
                            info.setObj_id(obj_id);
                            int org_type = DeviceUtils.joAsInt(jb, "org_type");
                            info.setOrg_type(org_type);

                            xiaoQuList.add(info);

                            if (xiaoQuList != null && xiaoQuList.size() > 0) {
                                listener.postXiaoQuDataSuccess(xiaoQuList);

                            } else {
                                listener.postXiaoQuDataFailure("创建小区未成功");

                            }
                        } else {

                            // A non-zero code reports an empty message, while transport failures
                            // below pass the HTTP layer's text through.
                            listener.postXiaoQuDataFailure("");
                        }

                    } catch (Exception e) {
                        // Exceptions, such as a data field that is present but not a JSON object,
                        // end in this fixed message.
                        listener.postXiaoQuDataFailure("未返回小区数据");
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                listener.postXiaoQuDataFailure(msg);
            }
        });
    }

    /**
     * Each listener pairs one success method with one failure method; handlers may pass an empty
     * string as the failure message.
     */
    public interface IOnGetDevicesListener {
        void getDevicesDataSuccess(List<Object> devicesList);

        void getDevicesDataFailure(String errorMsg);
    }

    public interface IOnGetRubishTypeListener {
        void getRubishTypeDataSuccess(List<RubishType> rubishTypeList);

        void getRubishTypeFailure(String errorMsg);
    }

    public interface IOnSearchDataListener {
        void searchDataSuccess(Object object);

        void searchDataFailure(String errorMsg);
    }

    public interface IOnGetXiaoQuOrgTypeListener {
        void getXiaoQuOrgTypeSuccess(List<Object> xiaoQuOrgTypeList);

        void getXiaoQuOrgTypeFailure(String errorMsg);
    }

    public interface IOnGetXiaoQuOrgTypeListener2 {
        void getXiaoQuOrgTypeSuccess2(List<Object> xiaoQuOrgTypeList);

        void getXiaoQuOrgTypeFailure2(String errorMsg);
    }

    /**
     * The success list built by postXiaoQuDataRequest holds exactly one XiaoQuInfo.
     */
    public interface IOnPostXiaoQuDataListener {
        void postXiaoQuDataSuccess(List<XiaoQuInfo> xiaoQuList);

        void postXiaoQuDataFailure(String errorMsg);
    }

    /**
     * The XingZ, JieDao and SheQu listeners share the XingZhengData element type because all three
     * replies are mapped through XingZhengResponse.
     */
    public interface IOnGetXingZListener {
        void getXingZDataSuccess(List<XingZhengData> xingZhengList);

        void getXingZDataFailure(String errorMsg);
    }

    public interface IOnGetJieDaoListener {

        void getJieDaoDataSuccess(List<XingZhengData> xingZhengList);

        void getJieDaoDataFailure(String errorMsg);
    }

    public interface IOnGetSheQuListener {
        void getSheQuDataSuccess(List<XingZhengData> xingZhengList);

        void getSheQuDataFailure(String errorMsg);
    }

    /**
     * Receives the XiaoQuInfo objects assembled field by field in getXiaoQuRequest, at least one
     * per successful call.
     */
    public interface IOnGetXiaoQuListener {
        void getXiaoQuDataSuccess(List<XiaoQuInfo> xiaoQuList);

        void getXiaoQuDataFailure(String errorMsg);
    }
}
