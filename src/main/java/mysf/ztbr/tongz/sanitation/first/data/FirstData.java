/*
 * Summary counts for the home page, filled by Gson from the response's data object.
 */
package mysf.ztbr.tongz.sanitation.first.data;

public class FirstData {
    public int wait_check_count;
    public int count;
    public String name;
}
