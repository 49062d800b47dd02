/*
 * Request side only; results reach the view through the presenter.
 */
package mysf.ztbr.tongz.sanitation.check.present;

public interface IGetYiJuPresent {
    void getYiJuRequest(int checkId, String aimGroup);
}
