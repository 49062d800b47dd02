/*
 * Serializable KaoPingBZH entry; toString returns only its name.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

public class KaoPingBZH implements Serializable {
    public int obj_id;
    public String name;
    public String toString(){

        return name;
    }

}
