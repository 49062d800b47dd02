/*
 * Links an ICheckCommitView to a CheckCommitModelImpl for creating and updating check records.
 * Each request first shows the view's commit dialog, then hands this presenter to the model as
 * listener. Each of the four callbacks dismisses that dialog before forwarding the response or
 * error text to the matching view method, so every outcome the model reports closes the dialog.
 */
package mysf.ztbr.tongz.sanitation.check.present;

import mysf.ztbr.tongz.sanitation.check.ICheckCommitView;
import mysf.ztbr.tongz.sanitation.check.data.CheckCommitResponse;
import mysf.ztbr.tongz.sanitation.check.data.CheckDataRequest;
import mysf.ztbr.tongz.sanitation.check.model.CheckCommitModelImpl;
import mysf.ztbr.tongz.sanitation.check.model.ICheckCommitModel;

public class CheckCommitPresentImpl implements ICheckCommitPresent , CheckCommitModelImpl.IOnGetCheckCommitListener,CheckCommitModelImpl.IUpdateCheckCommitListener {
    private ICheckCommitView iCheckCommitView;
    private ICheckCommitModel iCheckCommitModel;

    /**
     * The model is created here rather than passed in, so each presenter has its own
     * CheckCommitModelImpl.
     */
    public CheckCommitPresentImpl(ICheckCommitView iCheckCommitView) {
        this.iCheckCommitView = iCheckCommitView;
        iCheckCommitModel = new CheckCommitModelImpl();
    }
    @Override
    public void commitCheckDataRequest(CheckDataRequest checkDataRequest) {
        iCheckCommitView.showCheckCommitDialog();

        // Passing this works because the class implements both listener interfaces the model
        // methods expect.
        iCheckCommitModel.commitCheckDataRequest(checkDataRequest,this);

    }

    @Override
    public void commitUpdateCheckDataRequest(CheckDataRequest checkDataRequest,int id) {
        iCheckCommitView.showCheckCommitDialog();

        iCheckCommitModel.commitUpdateCheckDataRequest(checkDataRequest,id,this);

    }

    @Override
    public void onCheckCommitSuccess(CheckCommitResponse object) {
        iCheckCommitView.disCheckCommitDialog();
        iCheckCommitView.onCheckCommitSuccess(object);
    }

    @Override
    public void onCheckCommitFailure(String errMsg) {
        iCheckCommitView.disCheckCommitDialog();
        iCheckCommitView.onCheckCommitFailure(errMsg);
    }

    @Override
    public void onUpdateCheckCommitSuccess(CheckCommitResponse object) {
        iCheckCommitView.disCheckCommitDialog();
        iCheckCommitView.onUpdateCheckCommitSuccess(object);
    }

    /**
     * The listener method onUpdateCommitFailure is where the differently named view method
     * onUpdateCheckCommitFailure gets matched.
     */
    @Override
    public void onUpdateCommitFailure(String errMsg) {
        iCheckCommitView.disCheckCommitDialog();
        iCheckCommitView.onUpdateCheckCommitFailure(errMsg);
    }
}
