package mysf.ztbr.tongz.sanitation.completed.present;

public interface IHadCompletedPresent {
    /**
     * HadCompletedPresentImpl shows a request dialog and passes page unchanged to the model.
     */
    void getCompletedDataRequest(String page);
}
