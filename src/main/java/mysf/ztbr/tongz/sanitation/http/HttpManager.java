/*
 * Builds and sends the app's HTTP requests through OkHttpUtils, one static method per server call,
 * with every URL taken from Urls and each reply handed to the caller's ResultCallback. Calls that
 * carry a body put a fresh HashMap into the shared static map, fill it, and pass it to post, put,
 * patch or uploadImg. Query calls instead append their parameters straight onto the URL string.
 * Every method except Updata, ModifyPasswordHttpEexcute and login sends "Token " plus
 * ConstantData.TOKEN_LOGIN as its authorization value, and many add ConstantData.USER_ID_LOGIN as
 * group_id, so both must be set before those calls. Most methods print or log the URL after
 * handing the request off.
 */
package mysf.ztbr.tongz.sanitation.http;

import com.ralvavo.http.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mysf.ztbr.tongz.sanitation.bean.CommitDataRequest;
import mysf.ztbr.tongz.sanitation.bean.XiaoQuDataRequet;
import mysf.ztbr.tongz.sanitation.check.data.CheckDataRequest;
import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.utils.DeviceUtils;
import mysf.ztbr.tongz.sanitation.utils.LOG;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckDataRequest;

public class HttpManager {
    private static final String TAG = HttpManager.class.getSimpleName() + "==";
    /**
     * Replaced by a new HashMap at the start of each body-building method before it is filled, so
     * keys from an earlier request do not leak into the next one.
     */
    private static Map<String, Object> map;
    /**
     * Common parameters copied into the map first by Updata and ModifyPasswordHttpEexcute, so
     * their own keys overwrite any entry with the same name.
     */
    private static final Map<String, Object> baseMap= new HashMap<>();


    /**
     * Sends a GET with no Token value and the version code as a query parameter; for example, 12
     * yields URL_HTTP_BASE + "v1/tools/version/?versionCode=12".
     */
    public static void Updata(int versionCode, OkHttpUtils.ResultCallback resultCallback) {
        map = new HashMap<>();
        map.putAll(baseMap);
        map.put("versionCode", versionCode);

        OkHttpUtils.get(Urls.URL_HTTP_BASE + "v1/tools/version/?versionCode=" +versionCode , resultCallback);
    }

    /**
     * Posts newPassword, oldPassword and personId to the second host via Urls.getMethodUrl, giving
     * ".../v1/modifyPwd", without a Token value.
     */
    public static void ModifyPasswordHttpEexcute(String newPassword,String oldPassword,String personId,
                                                 OkHttpUtils.ResultCallback resultCallback) {
        map = new HashMap<>();
        map.putAll(baseMap);
        map.put("newPassword", newPassword);
        map.put("oldPassword", oldPassword);
        map.put("personId", personId);

        OkHttpUtils.post(Urls.getMethodUrl("modifyPwd"), map, resultCallback);
    }

    /*登录*/
    public static void login(String user, String passWord, OkHttpUtils.ResultCallback resultCallback) {
        // The map holds only the two credentials, and the post carries no Token value, unlike the
        // authenticated calls below.
        map = new HashMap<>();
        map.put("username", user);
        map.put("password", passWord);

        OkHttpUtils.post(Urls.loginAddress, map, resultCallback);
    }


    /*获取行政区域信息*/
    public static void getXingZRequest(String data, OkHttpUtils.ResultCallback resultCallback) {
        // The data is appended after "?coding=", so this is an exact code lookup, while
        // getJieDaoRequest and getSheQuRequest append after "?coding_like=".
        OkHttpUtils.get(Urls.xingZhengAddress + data, "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.xingZhengAddress + data);
    }

    /*获取街道信息*/
    public static void getJieDaoRequest(String data, int grade, OkHttpUtils.ResultCallback resultCallback) {
        OkHttpUtils.get(Urls.jieDaoAddress + data, "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.jieDaoAddress + data);
    }
    /*获取社区信息*/
    public static void getSheQuRequest(String data, int grade, OkHttpUtils.ResultCallback resultCallback) {
        OkHttpUtils.get(Urls.sheQuAddress + data, "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.sheQuAddress + data);
    }
    /*获取小区信息*/
    public static void getXiaoQuRequest(String code, String name, OkHttpUtils.ResultCallback resultCallback) {

        // An empty name requests up to 200 matches by code prefix; otherwise the name filters the
        // results. For example, code "3201" with name "" gives
        // "...organization/?coding_like=3201&page_size=200", and name "A" gives "...&name=A". A
        // null name throws NullPointerException at equals.
        OkHttpUtils.get(Urls.xiaoQuAddressLike + "?coding_like=" + code + (name.equals("") ? "&page_size=200" : "&name=" + name), "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.xiaoQuAddress + code);
    }
    /*新建小区信息*/
    public static void buildXiaoQuRequest(XiaoQuDataRequet xiaoQuDataRequet, String code, OkHttpUtils.ResultCallback resultCallback) {

        // Creates an organization by posting name, org_type and coding to the same organization
        // endpoint that getXiaoQuRequest queries.
        map = new HashMap<>();
        map.put("name", xiaoQuDataRequet.name);
        map.put("org_type", xiaoQuDataRequet.org_type);
        map.put("coding", xiaoQuDataRequet.coding);
        OkHttpUtils.post(Urls.xiaoQuAddressLike, "Token " + ConstantData.TOKEN_LOGIN, map, resultCallback);
        System.out.print(Urls.xiaoQuAddress);
    }
    /*获取小区类型信息*/
    public static void getXiaoQuTypeRequest(OkHttpUtils.ResultCallback resultCallback) {
        OkHttpUtils.get(Urls.orgTypeUrl, "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.orgTypeUrl);
    }

    /*获取小区类型信息*/
    public static void getXiaoQuTypeRequest(int  type_id,OkHttpUtils.ResultCallback resultCallback) {
        // Same endpoint as the no-argument overload, narrowed to the types whose sup_id equals
        // type_id, e.g. 3 gives "orgtype/?sup_id=3".
        OkHttpUtils.get(Urls.orgTypeUrl+"?sup_id="+type_id, "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.orgTypeUrl);
    }

    /*获取垃圾信息*/
    public static void getRubbishRequest(OkHttpUtils.ResultCallback resultCallback) {
        OkHttpUtils.get(Urls.rubishAddress, "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.rubishAddress);
    }

    /*获取设备信息*/
    public static void getDevicesRequest(OkHttpUtils.ResultCallback resultCallback) {
        OkHttpUtils.get(Urls.deviceAddress, "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.deviceAddress);
    }

    /*提交数据*/
    public static void commitInfoRequest(CommitDataRequest commitDataRequest, OkHttpUtils.ResultCallback resultCallback) {
        map = new HashMap<>();
        // commitRequestData fills the body, so creating and editing a device send identical keys
        // and differ only in HTTP method and URL.
        commitRequestData(map, commitDataRequest);
        OkHttpUtils.post(Urls.commitInfoAddress, "Token " + ConstantData.TOKEN_LOGIN, map, resultCallback);
        System.out.print(Urls.commitInfoAddress);
        LOG.e(TAG, "map : " + map.toString());
    }

    /*提交编辑过后的数据*/
    public static void putInfoRequest(CommitDataRequest commitDataRequest, OkHttpUtils.ResultCallback resultCallback) {
        map = new HashMap<>();
        commitRequestData(map, commitDataRequest);
        // Uses PUT with the same body that commitInfoRequest posts.
        OkHttpUtils.put(Urls.putInfoAddress, "Token " + ConstantData.TOKEN_LOGIN, map, resultCallback);
        System.out.print(Urls.putInfoAddress);
        LOG.e(TAG, "map : " + map.toString());
    }

    /**
     * Copies the 13 device fields from the request into the given map under the server's key
     * names; the map must be non-null, because it is written to directly.
     */
    private static void commitRequestData(Map<String, Object> map, CommitDataRequest commitDataRequest) {
        map.put("creator", commitDataRequest.getCreator());
        map.put("coding", commitDataRequest.getCoding());
        map.put("name", commitDataRequest.getName());
        map.put("dev_type", commitDataRequest.getDev_type());
        map.put("rubbish_type", commitDataRequest.getRubbish_type());
        map.put("mac", commitDataRequest.getMac());
        map.put("tel", commitDataRequest.getTel());
        map.put("personliable", commitDataRequest.getPersonliable());
        map.put("longitude", commitDataRequest.getLongitude());
        map.put("latitude", commitDataRequest.getLatitude());
        map.put("dev_info", commitDataRequest.getDev_info());
        map.put("tare_weight", commitDataRequest.getTare_weight());

        map.put("organization", commitDataRequest.getOrganization());
    }

    /*获取信息(目前根据mac获取)*/
    public static void searchDataRequest(String address, OkHttpUtils.ResultCallback resultCallback) {
        // Looks up device records by MAC address passed as the mac query parameter on the device
        // endpoint.
        OkHttpUtils.get(Urls.searchInfoAddress + "?mac=" + address, "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.searchInfoAddress);
    }

    /*获取首页信息*/
    public static void getFirstDataRequest(String organization_id, String target, int open_status, OkHttpUtils.ResultCallback resultCallback) {
        // The query is filtered only by the logged-in user id as group_id.
        OkHttpUtils.get(Urls.getFirstDataUrl + "?group_id=" + ConstantData.USER_ID_LOGIN
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.getFirstDataUrl);
    }

    /*获取群公告*/
    public static void getAnnounceDataRequest(String page, OkHttpUtils.ResultCallback resultCallback) {
        // Pages the results by the caller's page string, e.g. page "2" gives "...?group_id=<user
        // id>&page=2".
        String url = Urls.getAnnounceDataUrl + "?group_id=" + ConstantData.USER_ID_LOGIN + "&page=" + page;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(url);
    }

    /*获取已上报信息返回的数据*/
    public static void getUpLoadedDataRequest(String page, OkHttpUtils.ResultCallback resultCallback) {
        // getUpLoadedDataUrl already ends with "?", so group_id is appended without one.
        String url = Urls.getUpLoadedDataUrl + "group_id=" + ConstantData.USER_ID_LOGIN
                + "&page=" + page;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(url);

    }

    /*获取待核实页面数据*/
    public static void getWaitCheckDataRequest(String page, OkHttpUtils.ResultCallback resultCallback) {
        // getWaitCheckUrl ends with "case_status=", so appending "1" selects records awaiting
        // verification; getCompletedDataRequest uses "2" for verified ones.
        String url = Urls.getWaitCheckUrl + "1"
                + "&group_id=" + ConstantData.USER_ID_LOGIN + "&page=" + page;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(url);

    }

    /*获取已核实页面数据*/
    public static void getCompletedDataRequest(String page, OkHttpUtils.ResultCallback resultCallback) {
        // Same query as getWaitCheckDataRequest but with case_status=2.
        String url = Urls.getWaitCheckUrl + "2"
                + "&group_id=" + ConstantData.USER_ID_LOGIN + "&page=" + page;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(url);

    }

    /*获取今日工作*/
    public static void getTodayDataRequest(String organization_id, OkHttpUtils.ResultCallback resultCallback) {
        String url = Urls.getTodayDataUrl + "?group_id=" + ConstantData.USER_ID_LOGIN;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(url);
    }

    /*获取工作统计*/
    public static void getStatisticsDataReq(String start_time, String end_time, int type, OkHttpUtils.ResultCallback resultCallback) {
        // Start and end dates are inserted exactly as given, with no encoding or format check,
        // before group_id.
        String url = Urls.getStatistics + "?date_start=" + start_time + "&date_end=" + end_time
                + "&group_id=" + ConstantData.USER_ID_LOGIN;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(url);
    }

    /*根据关键词检索法规信息*/
    public static void searchCheckDataRequest(String keyWords, String page, int check_id, OkHttpUtils.ResultCallback resultCallback) {
        String url;
        // When DeviceUtils.isEmpty reports the keywords empty, key_words is left out and all
        // regulations for the user are requested.
        if (DeviceUtils.isEmpty(keyWords))
            url = Urls.searchCheckDataUrl + "?users_id=" + ConstantData.USER_ID_LOGIN;
        else
            url = Urls.searchCheckDataUrl + "?users_id=" + ConstantData.USER_ID_LOGIN + "&key_words=" + keyWords;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(url);

    }
    /*获取记录人信息*/
    public static void getPersonDataRequest(String id, OkHttpUtils.ResultCallback resultCallback) {
        String url = Urls.getPersonDataUrl;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(url);
    }

    /**
     * The filemkdir value goes both into the map and as a separate argument to uploadImg, next to
     * the file list under "file".
     */
    public static void uploadImgFiles(List<File> files, String filemkdir, OkHttpUtils.ResultCallback resultCallback) {
        map = new HashMap<>();
        map.put("file", files);
        map.put("filemkdir", filemkdir);
        OkHttpUtils.uploadImg(Urls.url_picture_upload, filemkdir, map, "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(Urls.url_picture_upload);
    }
    /**
     * Posts a new inspection record. group_id always comes from ConstantData.USER_ID_LOGIN rather
     * than from the request object.
     */
    public static void commitCheckDataRequest(CheckDataRequest checkDataRequest, OkHttpUtils.ResultCallback resultCallback) {
        map = new HashMap<>();
        map.put("recorder", checkDataRequest.recorder);
        map.put("case_name", checkDataRequest.case_name);
        map.put("check_id", checkDataRequest.check_id);
        map.put("check_type", checkDataRequest.check_type);
        map.put("base_id", checkDataRequest.base_id);
        map.put("punish_base", checkDataRequest.punish_base);
        map.put("regulations_id", checkDataRequest.regulations_id);
        map.put("regulations", checkDataRequest.regulations);
        map.put("punish_paied", checkDataRequest.punish_paied);
        map.put("pic_list", checkDataRequest.pic_list);
        map.put("video_list", checkDataRequest.video_list);
        map.put("address", checkDataRequest.address);
        map.put("case_types", checkDataRequest.case_types);
        map.put("group_id", ConstantData.USER_ID_LOGIN);
        map.put("checked_group_id", checkDataRequest.checked_group_id);
        map.put("at_question", checkDataRequest.at_question);
        map.put("spe_unit", checkDataRequest.spe_unit);
        map.put("limit_time", checkDataRequest.limit_time);
        map.put("kp_type", checkDataRequest.kp_type);
        map.put("kp_typeId", checkDataRequest.kp_typeId);
        OkHttpUtils.post(Urls.commitCheckDataUrl, "Token " + ConstantData.TOKEN_LOGIN, map, resultCallback);
        System.out.print(Urls.commitCheckDataUrl);
    }
    /**
     * Sends the same keys as commitCheckDataRequest, but as a PATCH to the record's own URL. For
     * example, id 42 gives ".../v1/record/record/42/", and the trailing slash is part of the path.
     */
    public static void commitUpdateCheckDataRequest(CheckDataRequest checkDataRequest,int id,OkHttpUtils.ResultCallback resultCallback) {
        map = new HashMap<>();
        map.put("recorder", checkDataRequest.recorder);
        map.put("case_name", checkDataRequest.case_name);
        map.put("check_id", checkDataRequest.check_id);
        map.put("check_type", checkDataRequest.check_type);
        map.put("base_id", checkDataRequest.base_id);
        map.put("punish_base", checkDataRequest.punish_base);
        map.put("regulations_id", checkDataRequest.regulations_id);
        map.put("regulations", checkDataRequest.regulations);
        map.put("punish_paied", checkDataRequest.punish_paied);
        map.put("pic_list", checkDataRequest.pic_list);
        map.put("video_list", checkDataRequest.video_list);
        map.put("address", checkDataRequest.address);
        map.put("case_types", checkDataRequest.case_types);
        map.put("group_id", ConstantData.USER_ID_LOGIN);
        map.put("checked_group_id", checkDataRequest.checked_group_id);
        map.put("at_question", checkDataRequest.at_question);
        map.put("spe_unit", checkDataRequest.spe_unit);
        map.put("limit_time", checkDataRequest.limit_time);
        map.put("kp_type", checkDataRequest.kp_type);
        map.put("kp_typeId", checkDataRequest.kp_typeId);
        OkHttpUtils.patch(Urls.commitCheckDataUrl + id + "/", "Token " + ConstantData.TOKEN_LOGIN, map, resultCallback);
        System.out.print(Urls.commitCheckDataUrl);
    }

    /*提交审核结果*/
    public static void commitWaitCheckDataRequest(WaitCheckDataRequest waitCheckDataRequest
            , OkHttpUtils.ResultCallback resultCallback) {
        // Completes a review with a GET whose URL ends in "record_id=" followed by the record id;
        // nothing else from the request is sent.
        String url = Urls.commitWaitCheckDataUrl + waitCheckDataRequest.record_id;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        System.out.print(url);
    }
    public static void returnWaitCheckDataRequest(WaitCheckDataRequest waitCheckDataRequest,
                                                  OkHttpUtils.ResultCallback resultCallback) {
        // Sends the return as a chat entry on the record, with text and media lists, to the same
        // chats endpoint that getReturnPicDataRequest reads.
        map = new HashMap<>();
        map.put("record_id", waitCheckDataRequest.record_id);
        // The chat type is fixed at 1 for every returned record.
        map.put("chat_type", 1);
        map.put("pic_list", waitCheckDataRequest.pic_list);
        map.put("video_list", waitCheckDataRequest.video_list);
        map.put("content", waitCheckDataRequest.content);
        OkHttpUtils.post(Urls.returnWaitCheckDataUrl, "Token " + ConstantData.TOKEN_LOGIN, map, resultCallback);
        System.out.print(Urls.returnWaitCheckDataUrl);

    }
    public static void getReturnPicDataRequest(int id,String page,OkHttpUtils.ResultCallback resultCallback) {
        // The id is appended after "record_id=", so this reads the chat entries of one record.
        String url = Urls.getReturnPictureUrl + id;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
    }

    public static void getYiJuRequest(int checkId,String aimGroup, OkHttpUtils.ResultCallback resultCallback) {
        // The aimGroup string is inserted unencoded, e.g. checkId 5 and aimGroup "2" give
        // "...punish_base/?check_id=5&aim_group=2".
        String url = Urls.URL_HTTP_BASE + "v1/record/punish_base/?check_id=" + checkId +
                "&aim_group=" + aimGroup;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        LOG.e(TAG, "getYiJuRequest:url = " + url);
    }
    public static void getCFTypeRequest(int id,String page, OkHttpUtils.ResultCallback resultCallback) {
        // Filters case types by the punishment-basis id passed as punish_id.
        String url = Urls.URL_HTTP_BASE + "v1/record/case_types/?punish_id=" +id;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        LOG.e(TAG, "getCFTypeRequest:url = " + url);
    }

    public static void getRegulationRequest(int id,String checkId,int aimGroup, OkHttpUtils.ResultCallback resultCallback) {
        // Uses the regulations endpoint with check_id, punish_id and aim_group, unlike
        // searchCheckDataRequest, which filters by users_id and key_words.
        String url = Urls.searchCheckDataUrl + "?check_id=" + checkId +
                "&punish_id=" + id +"&aim_group="+aimGroup;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        LOG.e(TAG, "getRegulationRequest:url = " + url);
    }
    public static void getKaoPingRequest(int id,String typeId, OkHttpUtils.ResultCallback resultCallback) {
        // Queries third-grade items by punish_id and the given type_id string.
        String url = Urls.URL_HTTP_BASE+"v1/record/third_grade/?punish_id=" + id+
                "&type_id="+typeId;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        LOG.e(TAG, "getRegulationRequest:url = " + url);
    }
    /*typeIdAndThirdGrade 格式为 "type_id;third_grade"*/
    public static void getRegulation4Request(int id,String typeIdAndThirdGrade,int aimGroup, OkHttpUtils.ResultCallback resultCallback) {
        // The string is split on ";". For "12;5", type_id is 12 and third_grade is 5. Input
        // without a second part, such as "12" or "12;", throws ArrayIndexOutOfBoundsException,
        // because split drops trailing empty strings.
        String url = Urls.URL_HTTP_BASE+"v1/record/fourth_detail/?type_id=" + typeIdAndThirdGrade.split(";")[0] +
                "&punish_id=" + id +"&third_grade="+typeIdAndThirdGrade.split(";")[1]+
                "&aim_group="+aimGroup;
        OkHttpUtils.get(url
                , "Token " + ConstantData.TOKEN_LOGIN, resultCallback);
        LOG.e(TAG, "getRegulationRequest:url = " + url);
    }
}
