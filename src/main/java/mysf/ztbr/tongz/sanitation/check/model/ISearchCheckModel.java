package mysf.ztbr.tongz.sanitation.check.model;

/**
 * Searches check data by key words and id with the token. Results come back through the listener.
 */
public interface ISearchCheckModel {
    void searchCheckDataRequest(String keyWords, String token, int id, SearchCheckModelImpl.IOnSearchCheckListener searchCheckListener);
}
