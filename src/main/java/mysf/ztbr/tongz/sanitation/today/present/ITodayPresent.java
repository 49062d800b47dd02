/*
 * Starts a request for today's data from the given start date.
 */
package mysf.ztbr.tongz.sanitation.today.present;

public interface ITodayPresent {
    void getTodayDataRequest(String start_date);
}
