/*
 * Runs a check-data search. It shows the view's search dialog, starts SearchCheckModelImpl with
 * itself as listener, and on either callback closes the dialog before passing the result object or
 * error text to the view.
 */
package mysf.ztbr.tongz.sanitation.check.present;

import mysf.ztbr.tongz.sanitation.check.ISearchCheckView;
import mysf.ztbr.tongz.sanitation.check.model.ISearchCheckModel;
import mysf.ztbr.tongz.sanitation.check.model.SearchCheckModelImpl;

public class SearchCheckPresentImpl implements ISearchCheckPresent , SearchCheckModelImpl.IOnSearchCheckListener {
    private ISearchCheckView iSearchCheckView;
    private ISearchCheckModel iSearchCheckModel;

    public SearchCheckPresentImpl(ISearchCheckView iSearchCheckView) {
        this.iSearchCheckView = iSearchCheckView;
        iSearchCheckModel = new SearchCheckModelImpl();
    }

    @Override
    public void searchCheckDataRequest(String keyWords, String token, int id) {
        iSearchCheckView.showSearchCheckDialog();
        iSearchCheckModel.searchCheckDataRequest(keyWords,token,id,this);
    }

    @Override
    public void onSearchCheckSuccess(Object object) {
        iSearchCheckView.disSearchCheckDialog();
        iSearchCheckView.onSearchCheckDataSuccess(object);
    }

    @Override
    public void onSearchCheckFailure(String errMsg) {
        // The error text can be an empty string, for example when the data of the reply maps to
        // null.
        iSearchCheckView.disSearchCheckDialog();
        iSearchCheckView.onSearchCheckDataFailure(errMsg);
    }
}
