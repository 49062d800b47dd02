/*
 * Response wrapper with a status code, a message and an AssessmentType list that starts empty
 * rather than null.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取处罚类型返回结果实体类
 */
public class CFTypeResponse {
    public int code;
    public String msg;
    public List<AssessmentType> data = new ArrayList<>();
}
