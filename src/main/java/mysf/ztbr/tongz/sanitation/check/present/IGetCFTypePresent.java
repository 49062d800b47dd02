package mysf.ztbr.tongz.sanitation.check.present;

/**
 * Both requests take only the user id and token. Results go to the view, not to the caller.
 */
public interface IGetCFTypePresent {
    void getCFTypeRequest(int userId, String token);
    void getKPTypeRequest(int userId, String token);
}
