package mysf.ztbr.tongz.sanitation.check.model;

/**
 * Searches check data by bzh and id with the token. Results come back through the listener.
 */
public interface ISearchCheckModel {
    void searchCheckDataRequest(String bzh, String token, int id, SearchCheckModelImpl.IOnSearchCheckListener searchCheckListener);
}
