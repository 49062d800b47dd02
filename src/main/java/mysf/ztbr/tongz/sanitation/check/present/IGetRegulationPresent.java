package mysf.ztbr.tongz.sanitation.check.present;

/**
 * aimGroup is passed to the model unchanged for both requests.
 */
public interface IGetRegulationPresent {
    void getRegulationRequest(int punishId, String typeId, int aimGroup);
    void getRegulation4Request(int punishId, String typeId, int aimGroup);
}
