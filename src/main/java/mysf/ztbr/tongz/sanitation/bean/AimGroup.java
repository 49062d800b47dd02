/*
 * Serializable pair of a numeric group value and its name; toString returns only the name.
 */
package mysf.ztbr.tongz.sanitation.bean;

import java.io.Serializable;

public class AimGroup implements Serializable {
    public int aim_group;
    public String aim_name;

    @Override
    public String toString() {
        return aim_name;
    }
}
