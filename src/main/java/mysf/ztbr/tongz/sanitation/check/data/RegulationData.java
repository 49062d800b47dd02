/*
 * Serializable holder wrapping a ShiShiDetail list named regulation, initially empty.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegulationData implements Serializable {
    public List<ShiShiDetail> regulation = new ArrayList<>();
}
