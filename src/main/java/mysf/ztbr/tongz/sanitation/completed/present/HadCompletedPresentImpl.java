/*
 * Connects the completed-items view to its model. A page request first shows the view's loading
 * dialog, then hands the page and this presenter, as listener, to the model. Whichever of the two
 * callbacks the model fires dismisses the dialog before passing the data or the message back to
 * the view.
 */
package mysf.ztbr.tongz.sanitation.completed.present;

import mysf.ztbr.tongz.sanitation.completed.IHadCompletedView;
import mysf.ztbr.tongz.sanitation.completed.model.HadCompletedModelImpl;
import mysf.ztbr.tongz.sanitation.completed.model.IHadCompletedModel;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckData;

public class HadCompletedPresentImpl implements IHadCompletedPresent, HadCompletedModelImpl.IOnGetCompletedListener {

    private IHadCompletedView mIHadCompletedView;
    private IHadCompletedModel mIHadCompletedModel;

    public HadCompletedPresentImpl(IHadCompletedView iHadCompletedView) {
        this.mIHadCompletedView = iHadCompletedView;
        // The presenter builds its own model rather than receiving one, so each presenter owns a
        // separate model instance.
        this.mIHadCompletedModel = new HadCompletedModelImpl();
    }

    @Override
    public void getCompletedDataRequest(String page) {
        mIHadCompletedView.showRequestDialog();
        mIHadCompletedModel.getCompletedDataRequest(page, this);
    }

    @Override
    public void onGetCompletedDataSuccess(WaitCheckData completedData) {
        mIHadCompletedView.disRequestDialog();
        mIHadCompletedView.onHadCompletedDataSuccess(completedData);
    }

    @Override
    public void onGetCompletedDataFailure(String msg) {
        mIHadCompletedView.disRequestDialog();
        mIHadCompletedView.onHadCompletedDataFailure(msg);
    }
}
