/*
 * Passes commit and return requests for a WaitCheckDataRequest on to its model and relays the
 * results to the view. It registers itself as the listener for both operations. Each model
 * callback closes the matching progress dialog and then passes the outcome object or error text to
 * the view.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.present;

import mysf.ztbr.tongz.sanitation.waitcheck.IWaitCheckHandleView;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckDataRequest;
import mysf.ztbr.tongz.sanitation.waitcheck.model.IWaitCheckHandleModel;
import mysf.ztbr.tongz.sanitation.waitcheck.model.WaitCheckHandleModelImpl;

public class WaitCheckHandlePresentImpl implements IWaitCheckHandlePresent,
        WaitCheckHandleModelImpl.IOnWaitCheckCommitListener,
        WaitCheckHandleModelImpl.IOnWaitCheckReturnListener{

    private IWaitCheckHandleView mIWaitCheckHandleView;
    private IWaitCheckHandleModel mIWaitCheckHandleModel;

    /**
     * Builds its own WaitCheckHandleModelImpl, so only the view is supplied by the caller.
     */
    public WaitCheckHandlePresentImpl(IWaitCheckHandleView iWaitCheckHandleView) {
        this.mIWaitCheckHandleView = iWaitCheckHandleView;
        mIWaitCheckHandleModel = new WaitCheckHandleModelImpl();
    }

    @Override
    public void commitWaitCheckDataRequest(WaitCheckDataRequest request) {
        // Passes itself as listener, so the outcome comes back through onWaitCheckCommitSuccess or
        // onWaitCheckCommitFailure.
        mIWaitCheckHandleModel.commitWaitCheckDataRequest(request,this);
        mIWaitCheckHandleView.showWaitCheckCommitReqDialog();
    }

    @Override
    public void returnWaitCheckDataRequest(WaitCheckDataRequest request) {
        // The return flow mirrors commit, reporting through the return callbacks and closing the
        // return dialog rather than the commit one.
        mIWaitCheckHandleModel.returnWaitCheckDataRequest(request,this);
        mIWaitCheckHandleView.showWaitCheckReturnReqDialog();
    }

    @Override
    public void onWaitCheckCommitSuccess(Object object) {
        // Each callback closes the dialog for its own operation before handing the result to the
        // view.
        mIWaitCheckHandleView.disWaitCheckCommitReqDialog();
        mIWaitCheckHandleView.onWaitCheckCommitSuccess(object);
    }

    @Override
    public void onWaitCheckCommitFailure(String error) {
        mIWaitCheckHandleView.disWaitCheckCommitReqDialog();
        mIWaitCheckHandleView.onWaitCheckCommitFailure(error);
    }

    @Override
    public void onWaitCheckReturnSuccess(Object object) {
        mIWaitCheckHandleView.disWaitCheckReturnReqDialog();
        mIWaitCheckHandleView.onWaitCheckReturnSuccess(object);
    }

    @Override
    public void onWaitCheckReturnFailure(String error) {
        mIWaitCheckHandleView.disWaitCheckReturnReqDialog();
        mIWaitCheckHandleView.onWaitCheckReturnFailure(error);
    }
}
