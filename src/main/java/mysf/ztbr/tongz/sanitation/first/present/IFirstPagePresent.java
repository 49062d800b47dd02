/*
 * What the view calls to start loading first-page data for a time range and polygon id.
 */
package mysf.ztbr.tongz.sanitation.first.present;

public interface IFirstPagePresent {
    void getFirstDataRequest(String stime,String etime,int polygon_id);
}
