/*
 * Response wrapper with a status code, a message and a KaoPingBZH list that starts empty.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取考评标准返回结果实体类
 */
public class KaoPingResponse {
    public int code;
    public String msg;
    public List<KaoPingBZH> data = new ArrayList<>();
}
