package mysf.ztbr.tongz.sanitation.bean;

import java.util.List;

/**
 * Gson target for the whole reply of v1/base/coding/: {code, msg, data:[{name, coding, grade}]}.
 */
public class XingZhengResponse {
    private int code;
    private String msg;
    private List<XingZhengData> data;

    public List<XingZhengData> getData() {
        return data;
    }
}
