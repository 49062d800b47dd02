/*
 * Pairs a check id with a name; toString returns the name.
 */
package mysf.ztbr.tongz.sanitation.check.data;

public class DepartmentData {
    public int check_id;
    public String name;

    public String toString(){
        return name;
    }

}
