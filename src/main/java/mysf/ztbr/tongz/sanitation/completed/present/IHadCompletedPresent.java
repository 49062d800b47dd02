package mysf.ztbr.tongz.sanitation.completed.present;

public interface IHadCompletedPresent {
    /**
     * HadCompletedPresentImpl shows a request dialog and passes keyValue unchanged to the model.
     */
    void getCompletedDataRequest(String keyValue);
}
