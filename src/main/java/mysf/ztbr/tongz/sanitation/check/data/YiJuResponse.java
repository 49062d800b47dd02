/*
 * Response wrapper with a status code, a message and a ChuFaYiju list that starts empty.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取处罚依据返回结果实体类
 */
public class YiJuResponse {
    public int code;
    public String msg;
    public List<ChuFaYiju> data = new ArrayList<>();
}
