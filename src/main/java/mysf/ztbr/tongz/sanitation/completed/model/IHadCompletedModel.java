package mysf.ztbr.tongz.sanitation.completed.model;

/**
 * Loads a page of completed-check data and replies through the listener.
 */
public interface IHadCompletedModel {

    void getCompletedDataRequest(String page, HadCompletedModelImpl.IOnGetCompletedListener l);
}
