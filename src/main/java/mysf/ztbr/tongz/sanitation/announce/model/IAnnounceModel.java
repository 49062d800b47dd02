/*
 * Contract for requesting one page of announcements, with the result sent to a listener.
 */
package mysf.ztbr.tongz.sanitation.announce.model;

public interface IAnnounceModel {
    void getAnnounceDataRequest(String pageNum, AnnounceModelImpl.IOnGetAnnounceDataListener listener);
}
