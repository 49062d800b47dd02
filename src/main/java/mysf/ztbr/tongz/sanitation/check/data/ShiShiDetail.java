/*
 * Serializable ShiShiDetail record with ids, a URL, a paid flag, detail text and a punish type; it
 * has no toString override.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

public class ShiShiDetail implements Serializable {
    public int obj_id;
    public int type_id;
    public int punish_id;
    public String url;
    public int punish_paid;
    public String detail;
    public int punish_type;
}
