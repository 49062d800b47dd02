/*
 * Two lookups keyed by punishId, one taking a token and one a typeId, both reporting to the same
 * listener type.
 */
package mysf.ztbr.tongz.sanitation.check.model;

public interface IGetCFTypeModel {
    void getCFTypeRequest(int punishId, String token, GetCFTypeModelImpl.IOnGetCFTypeListener iOnGetCFType);
    void getKPTypeRequest(int punishId, String typeId, GetCFTypeModelImpl.IOnGetCFTypeListener iOnGetCFType);
}
