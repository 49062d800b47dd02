/*
 * Holds the server addresses from which the HTTP layer builds its requests. A base URL is made
 * from a host and port that the sanitation.base_ip system property can override, and endpoint
 * paths are appended to it. A second host serves getMethodUrl. All derived fields are computed
 * once at class initialization, in textual order, so BASE_IP must precede URL_HTTP_BASE.
 */
package mysf.ztbr.tongz.sanitation.http;

public class Urls {
    /**
     * Read from the system property when the class initializes; the default applies when the
     * property is not set.
     */
    public static String BASE_IP = System.getProperty("sanitation.base_ip", "203.0.113.23:8194");
    /**
     * This field and the endpoint fields below are computed once, so assigning BASE_IP later does
     * not change any of them.
     */
    public static String URL_HTTP_BASE = "http://" + BASE_IP + "/";

    public static String poAddress = "203.0.113.20:8193";

    public static String getMethodUrl(String method) {
        return "http://" + poAddress + "/v1/" + method;
    }

    public static String xingZhengAddress = URL_HTTP_BASE + "v1/base/coding/?coding=";
    /**
     * Same string as sheQuAddress, so street and community lookups differ only in the code prefix
     * the caller appends.
     */
    public static String jieDaoAddress = URL_HTTP_BASE + "v1/base/coding/?coding_like=";
    public static String sheQuAddress = URL_HTTP_BASE + "v1/base/coding/?coding_like=";
    public static String xiaoQuAddress = URL_HTTP_BASE + "v1/org/organization/?coding_like=";
    public static String xiaoQuAddressLike = URL_HTTP_BASE + "v1/org/organization/";
    public static String orgTypeUrl = URL_HTTP_BASE + "v1/org/orgtype/";
    public static String deviceAddress = URL_HTTP_BASE + "v1/device/dev_type/";
    public static String rubishAddress = URL_HTTP_BASE + "v1/record/rubbish_type/";
    /**
     * commitInfoAddress, searchInfoAddress and getAnnounceDataUrl share one path and are told
     * apart by HTTP method and query parameters.
     */
    public static String commitInfoAddress = URL_HTTP_BASE + "v1/device/device/";
    public static String putInfoAddress = "";
    public static String searchInfoAddress = URL_HTTP_BASE + "v1/device/device/";
    public static String loginAddress = URL_HTTP_BASE + "v1/login/";
    public static String getFirstDataUrl = URL_HTTP_BASE + "v1/tongji/delay_war/";
    public static String getAnnounceDataUrl = URL_HTTP_BASE + "v1/device/device/";
    public static String searchCheckDataUrl = URL_HTTP_BASE + "v1/record/regulations/";
    public static String getPersonDataUrl = URL_HTTP_BASE + "v1/users/recorder/";
    public static String url_picture_upload = URL_HTTP_BASE + "v1/upload/";
    public static String commitCheckDataUrl = URL_HTTP_BASE + "v1/record/record/";
    /**
     * Ends with "?", so callers append their first parameter without one.
     */
    public static String getUpLoadedDataUrl = URL_HTTP_BASE + "v1/record/record/?";
    public static String getWaitCheckUrl = URL_HTTP_BASE + "v1/record/record/?case_status=";
    public static String getTodayDataUrl = URL_HTTP_BASE + "v1/tongji/day_amount/";
    /**
     * Same path as getTodayDataUrl; statistics requests add a date range to the query.
     */
    public static String getStatistics = URL_HTTP_BASE + "v1/tongji/day_amount/";
    public static String getReturnPictureUrl = URL_HTTP_BASE + "v1/record/chats/?record_id=";
    //    提交审核结果
    public static String commitWaitCheckDataUrl = URL_HTTP_BASE + "v1/record/finish/?record_id=";
    //    退回，增加修改内容
    public static String returnWaitCheckDataUrl = URL_HTTP_BASE + "v1/record/chats/";
}
