package mysf.ztbr.tongz.sanitation.completed.model;

/**
 * Loads completed-check data for an ID card and replies through the listener.
 */
public interface IHadCompletedModel {

    void getCompletedDataRequest(String idcard, HadCompletedModelImpl.IOnGetCompletedListener l);
}
