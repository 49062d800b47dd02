/*
 * One statistics entry, filled by Gson: a case type with its count.
 */
package mysf.ztbr.tongz.sanitation.statistics.data;

public class StatisticData {

    public String case_type;
    public int count;

}
