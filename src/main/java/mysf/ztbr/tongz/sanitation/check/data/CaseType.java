/*
 * Serializable pairing of a check id and a name; toString returns just the name.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

public class CaseType implements Serializable {
    public int check_id; // "check_id": 5,
    public String check_name; //"check_name": "道路保洁"
    public String toString(){
        return check_name;
    }
}
