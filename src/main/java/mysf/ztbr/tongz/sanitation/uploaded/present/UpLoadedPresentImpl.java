/*
 * Connects a screen to the records model. A request shows the dialog and hands the presenter
 * itself to the model as listener. Each model outcome hides the dialog first, then forwards the
 * data or the error text to the screen.
 */
package mysf.ztbr.tongz.sanitation.uploaded.present;

import mysf.ztbr.tongz.sanitation.uploaded.IUploadedView;
import mysf.ztbr.tongz.sanitation.uploaded.data.UploadedData;
import mysf.ztbr.tongz.sanitation.uploaded.model.IUpLoadedModel;
import mysf.ztbr.tongz.sanitation.uploaded.model.UpLoadedModelImpl;

public class UpLoadedPresentImpl implements IUpLoadedPresent,UpLoadedModelImpl.IOnGetUpLoadedListener {

    private IUploadedView mIUploadedView;
    private IUpLoadedModel mIUpLoadedModel;

    public UpLoadedPresentImpl(IUploadedView iUploadedView) {
        mIUploadedView = iUploadedView;
        // The model is created here rather than passed in, so each presenter has its own
        // UpLoadedModelImpl.
        mIUpLoadedModel = new UpLoadedModelImpl();
    }

    @Override
    public void getUpLoadedDataRequest(String page) {
        mIUploadedView.showRequestDialog();
        // Passing this routes the model's result back through the two listener methods below.
        mIUpLoadedModel.getUpLoadedDataRequest(page,this);
    }

    @Override
    public void onGetUpLoadedSuccess(UploadedData uploadedDatas) {
        mIUploadedView.disRequestDialog();
        mIUploadedView.onUploadedSuccess(uploadedDatas);
    }

    @Override
    public void onGetUpLoadedFailure(String msg) {
        mIUploadedView.disRequestDialog();
        mIUploadedView.onUploadedFailure(msg);
    }

}
