/*
 * Response wrapper whose data is a flat ShiShiDetail list, starting empty.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取时时法规返回结果实体类
 */
public class Regulation4Response {
    public int code;
    public String msg;
    public List<ShiShiDetail> data = new ArrayList<>();
}
