/*
 * Loads one page of wait-check data through its model and hands the result to the view. The view's
 * request dialog is shown before the model call. Each of the two listener callbacks closes that
 * dialog before passing on the data or the error text.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.present;

import mysf.ztbr.tongz.sanitation.waitcheck.IWaitCheckView;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckData;
import mysf.ztbr.tongz.sanitation.waitcheck.model.IWaitCheckModel;
import mysf.ztbr.tongz.sanitation.waitcheck.model.WaitCheckModelImpl;

public class WaitCheckPresentImpl implements IWaitCheckPresent, WaitCheckModelImpl.IOnGetWaitCheckListener{

    private IWaitCheckView mIWaitCheckView;
    private IWaitCheckModel mIWaitCheckModel;

    public WaitCheckPresentImpl(IWaitCheckView iWaitCheckView) {
        this.mIWaitCheckView = iWaitCheckView;
        mIWaitCheckModel = new WaitCheckModelImpl();
    }

    @Override
    public void getWaitCheckDataRequest(String page) {
        mIWaitCheckView.showRequestDialog();
        // The page string goes to the model unchanged, and this presenter is passed as the
        // listener for the result.
        mIWaitCheckModel.getWaitCheckDataRequest(page,this);
    }

    @Override
    public void onGetWaitCheckSuccess(WaitCheckData waitCheckDatas) {
        mIWaitCheckView.disRequestDialog();
        mIWaitCheckView.onWaitCheckSuccess(waitCheckDatas);
    }

    @Override
    public void onGetWaitCheckFailure(String error) {
        mIWaitCheckView.disRequestDialog();
        mIWaitCheckView.onWaitCheckFailure(error);
    }
}
