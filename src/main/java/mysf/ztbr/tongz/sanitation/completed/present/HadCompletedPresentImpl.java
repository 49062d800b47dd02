package mysf.ztbr.tongz.sanitation.completed.present;

import mysf.ztbr.tongz.sanitation.completed.IHadCompletedView;
import mysf.ztbr.tongz.sanitation.completed.model.HadCompletedModelImpl;
import mysf.ztbr.tongz.sanitation.completed.model.IHadCompletedModel;
import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckData;

/**
 * Acts as both presenter and the model's callback, so it passes itself to the model and receives
 * that request's success or failure.
 */
public class HadCompletedPresentImpl implements IHadCompletedPresent, HadCompletedModelImpl.IOnGetCompletedListener {

    private IHadCompletedView mITodayView;
    private IHadCompletedModel mIUpLoadedModel;

    public HadCompletedPresentImpl(IHadCompletedView iTodayView) {
        this.mITodayView = iTodayView;
        this.mIUpLoadedModel = new HadCompletedModelImpl();
    }

    @Override
    public void getCompletedDataRequest(String keyValue) {
        // The dialog opens before the request, and both callbacks dismiss it before handing the
        // result to the view.
        mITodayView.showRequestDialog();
        mIUpLoadedModel.getCompletedDataRequest(keyValue, this);
    }

    @Override
    public void onGetCompletedDataSuccess(WaitCheckData completedData) {
        mITodayView.disRequestDialog();
        mITodayView.onHadCompletedDataSuccess(completedData);
    }

    @Override
    public void onGetCompletedDataFailure(String msg) {
        mITodayView.disRequestDialog();
        mITodayView.onHadCompletedDataFailure(msg);
    }
}
