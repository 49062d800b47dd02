/*
 * Serializable special-unit entry; toString returns the spe_unit text.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

public class SubUnit implements Serializable {
    public int id;
    public String  spe_unit;
    public String toString(){
        return spe_unit;
    }
}
