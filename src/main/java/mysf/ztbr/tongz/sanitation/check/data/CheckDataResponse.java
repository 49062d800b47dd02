/*
 * Response bundling a status code and a message with three lists (assessment types, ChuFaYiju
 * entries and ShiShiDetail entries), each starting empty.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.util.ArrayList;
import java.util.List;

public class CheckDataResponse {
    public int code;
    public String msg;
    public List<AssessmentType> types = new ArrayList<>();
    public List<ChuFaYiju> punishs = new ArrayList<>();
    public List<ShiShiDetail> regulation = new ArrayList<>();
}
