/*
 * Two regulation lookups with identical parameters; they differ only in endpoint and in which
 * listener pair receives the result.
 */
package mysf.ztbr.tongz.sanitation.check.model;

public interface IGetRegulationModel {
    void getRegulationRequest(int punishId, String typeId, int aimGroup, GetRegulationModelImpl.IOnGetRegulationListener iOnGetRegulation);
    void getRegulation4Request(int punishId, String typeId, int aimGroup, GetRegulationModelImpl.IOnGetRegulationListener iOnGetRegulation);
}
