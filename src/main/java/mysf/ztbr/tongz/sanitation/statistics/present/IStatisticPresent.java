package mysf.ztbr.tongz.sanitation.statistics.present;

public interface IStatisticPresent {
    /**
     * Requests statistics between the two dates for object_id. The view shows a progress dialog
     * until a reply arrives.
     */
    void getStatisticsDataReq(String start_date, String end_date, int object_id);
}
