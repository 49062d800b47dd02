package mysf.ztbr.tongz.sanitation.returnpic.present;

public interface IGetReturnPicPresent {
    /**
     * Starts a return-picture request for the record id and token. The view receives the
     * outcome.
     */
    void getReturnPicDataRequest(int recordId, String token);
}
