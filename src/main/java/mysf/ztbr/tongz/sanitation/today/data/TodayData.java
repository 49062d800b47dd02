/*
 * One entry of today's work, filled by Gson: case type and count.
 */
package mysf.ztbr.tongz.sanitation.today.data;

public class TodayData {

    public String case_type;
    public int count;

}
