/*
 * Dialog show and close hooks, plus success (untyped Object) and failure callbacks for a check
 * search.
 */
package mysf.ztbr.tongz.sanitation.check;

public interface ISearchCheckView {
    void disSearchCheckDialog();
    void showSearchCheckDialog();
    void onSearchCheckDataSuccess(Object msg);
    void onSearchCheckDataFailure(String msg);
}
