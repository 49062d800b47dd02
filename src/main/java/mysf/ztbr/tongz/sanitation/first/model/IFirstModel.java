/*
 * Contract for loading first-page data for a time range and polygon id, with the result sent to a
 * listener.
 */
package mysf.ztbr.tongz.sanitation.first.model;

public interface IFirstModel {
    void getFirstDataRequest(String stime,String etime,int polygon_id,FirstModelImpl.IOnGetFirstDataListener listener);
}
