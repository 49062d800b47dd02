package mysf.ztbr.tongz.sanitation.check.present;

/**
 * specificType is passed to the model unchanged for both requests.
 */
public interface IGetRegulationPresent {
    void getRegulationRequest(int userId, String token, int specificType);
    void getRegulation4Request(int userId, String token, int specificType);
}
