/*
 * Presenter contract for asking for one page of announcements by its page number.
 */
package mysf.ztbr.tongz.sanitation.announce.present;

public interface IAnnouncePresent {
    void getAnnounceDataRequest(String pageNum);

}
