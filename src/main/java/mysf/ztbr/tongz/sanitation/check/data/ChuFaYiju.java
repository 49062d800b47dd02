/*
 * Serializable ChuFaYiju entry with an id, a name and a flag; toString shows only the name.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

public class ChuFaYiju implements Serializable {
    public int obj_id;
    public String name;
    public int flag;
    public String toString(){
        return name;
    }

}
