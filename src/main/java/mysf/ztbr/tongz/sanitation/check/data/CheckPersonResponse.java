/*
 * Check-person response; code and msg are private, and only the data list is public.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取检查人员返回结果实体类
 */
public class CheckPersonResponse {
    private int code;
    private String msg;
    public List<CheckPerson> data = new ArrayList<>();
}
