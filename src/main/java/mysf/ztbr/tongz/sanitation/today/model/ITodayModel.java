/*
 * Fetches today's data from a start date, answering through the listener.
 */
package mysf.ztbr.tongz.sanitation.today.model;

public interface ITodayModel {
    void getTodayDataRequest(String start_date, TodayModelImpl.IOnGetTodayListener listener);
}
