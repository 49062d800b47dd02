/*
 * Single lookup by checkId and aimGroup, answered through IOnGetYiJuListener.
 */
package mysf.ztbr.tongz.sanitation.check.model;

public interface IGetYiJuModel {
    void getYiJuRequest(int checkId, String aimGroup, GetYiJuModelImpl.IOnGetYiJuListener iOnGetYiJu);
}
