/*
 * Fetches statistics for a date range and object id, reporting through the listener.
 */
package mysf.ztbr.tongz.sanitation.statistics.model;

public interface IStatisticModel {
    void getStatisticsDataReq(String start_date, String end_date, int object_id, StatisticsModelImpl.IGetStatisticDataListener listener);
}
