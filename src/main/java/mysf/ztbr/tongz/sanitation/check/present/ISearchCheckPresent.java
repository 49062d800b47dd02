/*
 * Search request taking keywords, a token and an id, with results sent to the view.
 */
package mysf.ztbr.tongz.sanitation.check.present;

public interface ISearchCheckPresent {
    void searchCheckDataRequest(String keyWords, String token, int id);
}
