/*
 * Holds process-wide state and codes as static fields. The login fields and lists are not final:
 * every caller reads and overwrites the same copies, and the last write wins. The final ints give
 * distinct request and message codes from 10001 to 10020, plus the values 0 to 3 listed beside the
 * entry choices.
 */
package mysf.ztbr.tongz.sanitation.constant;

import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.bean.AimGroup;
import mysf.ztbr.tongz.sanitation.check.data.DepartmentData;

public class ConstantData {

    public static boolean IS_DEBUG = false;
    /**
     * These start as empty strings, and the int fields below start at -1, until some code assigns
     * them; reading them earlier yields those initial values.
     */
    public static String USER_NAME_LOGIN = "";
    public static String USER_NICK_NAME_LOGIN = "";
    public static String CODING_LOGIN = "";
    public static String TOKEN_LOGIN = "";
    public static int USER_ID_LOGIN = -1;
    public static int IS_LIMIT_TIME_LOGIN = -1;

    /**
     * Each list is created once at class load and shared, so entries added by one caller are seen
     * by all others until removed.
     */
    public static List<DepartmentData> DEPARTMENT_DATA_LIST = new ArrayList<>();
    public static List<AimGroup> AIM_GROUP_LIST = new ArrayList<>();
    public static List<String> LIMIT_DATE_LIST = new ArrayList<>();



    /**
     * These are fixed sample video addresses; being final, they cannot be reassigned at run time.
     */
    public static final String VIDEO_URL_TEST1 = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    public static final String VIDEO_URL_TEST2 = "http://vjs.zencdn.net/v/oceans.mp4";
    public static final String VIDEO_URL_TEST3 = "https://media.w3.org/2010/05/sintel/trailer.mp4";

    /**
     * The codes from here to 10020 run consecutively without repeats, so one result or message
     * callback can tell any two apart in a single switch.
     */
    public static final int SCAN_CODE_REQUEST = 10001;
    public static final int RECORD_VIDEO_REQUEST = 10002;
    public static final int RECORD_VIDEO_CHECK_DETAIL_REQUEST = 10003;

    public static final int PLAY_IMG_BEFORE = 10004;
    public static final int PLAY_IMG_AFTER = 10005;

    public static final int VIDEO_PLAY_BEFORE = 10006;
    public static final int VIDEO_PLAY_AFTER = 10007;

    public static final int WAIT_CHECK_DETAIL_PIC1_HANDLER = 10008;
    public static final int WAIT_CHECK_DETAIL_PIC2_HANDLER = 10009;

    public static final int CHECK_NOTIFY_SPINNER_HANDLER = 10010;
    public static final int LOCATION_HANDLE = 10011;
    public static final int UPDATE_CHECK_UI = 10012;//检查上报的UI显示

    public static final int Play_WebView_Waitcheck1 = 10013;//播放整改图片
    public static final int Play_WebView_Waitcheck2 = 10014;
    public static final int Play_WebView_Waitcheck3 = 10015;
    public static final int Play_WebView_Waitcheck4 = 10016;

    public static final int COMMIT_DATA_HANDLER = 10017;//提交数据

    public static final int RADIO_GROUP_HANDLER = 10018;

    public static final int SHOW_CHUFA_HANDLER = 10019;

    public static final int CHANGE_MONEY_TEXT_HANDLER = 10020;

    //0 上报检查单， 1， 检查，2 整改 ，3 查看今日数据
    public static final int UP_LOAD_FIRST = 0;
    /**
     * These continue the 0-based sequence begun by UP_LOAD_FIRST, so the four values also fit list
     * or array indexes 0 to 3.
     */
    public static final int WAIT_CHECK_FIRST = 1;
    public static final int COMPLETE_FIRST = 2;
    public static final int TODAY_FIRST = 3;

    /**
     * These are fixed sample image addresses kept as final constants, like the video addresses
     * above.
     */
    public static final String IMAGE_URL_ONE = "https://ss0.baidu.com/94o3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=bd08307d4b166d222777129476220945/b3b7d0a20cf431ad231cf48f4336acaf2fdd98be.jpg";
    public static final String IMAGE_URL_TWO = "https://ss3.baidu.com/-fo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=5cce3876b87eca800d053ee7a1229712/8cb1cb1349540923338bfd2b9a58d109b2de4981.jpg";
    public static final String IMAGE_URL_THREE = "https://ss2.baidu.com/-vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=e648595ff01986185e47e8847aed2e69/0b46f21fbe096b63a377826e04338744ebf8aca6.jpg";
    public static final String IMAGE_URL_FOUR = "https://ss3.baidu.com/-fo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=5cce3876b87eca800d053ee7a1229712/8cb1cb1349540923338bfd2b9a58d109b2de4981.jpg";
    public static final String IMAGE_URL_FIVE = "https://ss3.baidu.com/-fo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=";




}
