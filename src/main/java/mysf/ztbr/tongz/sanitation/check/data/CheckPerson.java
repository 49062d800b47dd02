/*
 * Check-person entry; toString returns only the recorder field.
 */
package mysf.ztbr.tongz.sanitation.check.data;

public class CheckPerson {

    public String url;
    public int obj_id;
    public String recorder;
    public String mark;

    public String toString(){
        return recorder;
    }
}
