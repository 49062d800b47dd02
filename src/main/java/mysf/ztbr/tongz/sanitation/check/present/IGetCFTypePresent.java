package mysf.ztbr.tongz.sanitation.check.present;

/**
 * Both requests take the basis id and one string. Results go to the view, not to the caller.
 */
public interface IGetCFTypePresent {
    void getCFTypeRequest(int punishId, String token);
    void getKPTypeRequest(int punishId, String typeId);
}
