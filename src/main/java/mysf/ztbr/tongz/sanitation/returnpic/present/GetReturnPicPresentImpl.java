/*
 * Presenter for the return-picture screen. It builds its own GetReturnPicModelImpl and passes
 * itself to the model as the listener. It then relays the model's success list or failure message
 * to the view, and dismisses the request dialog after each outcome.
 */
package mysf.ztbr.tongz.sanitation.returnpic.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.returnpic.IGetReturnPicView;
import mysf.ztbr.tongz.sanitation.returnpic.data.ReturnPicData;
import mysf.ztbr.tongz.sanitation.returnpic.model.GetReturnPicModelImpl;
import mysf.ztbr.tongz.sanitation.returnpic.model.IGetReturnPicModel;

public class GetReturnPicPresentImpl implements IGetReturnPicPresent, GetReturnPicModelImpl.IOnGetReturnPicListener {

    private IGetReturnPicView iGetReturnPicView;

    private IGetReturnPicModel iGetReturnPicModel;

    public GetReturnPicPresentImpl(IGetReturnPicView iGetReturnPicView) {
        this.iGetReturnPicView = iGetReturnPicView;
        // The model is created here rather than injected, so the view is the only constructor
        // input.
        iGetReturnPicModel = new GetReturnPicModelImpl();
    }

    @Override
    public void getReturnPicDataRequest(int recordId, String token) {
        iGetReturnPicModel.getReturnPicDataRequest(recordId, token, this);
        iGetReturnPicView.showReturnPicRequestDialog();
    }

    @Override
    public void onGetReturnPicDataSuccess(List<ReturnPicData> returnPicDatas) {
        // Results reach the view before the dialog is dismissed, while the statistics and today
        // presenters dismiss first.
        iGetReturnPicView.onReturnPicDataSuccess(returnPicDatas);
        iGetReturnPicView.disReturnPicRequestDialog();
    }

    @Override
    public void onGetReturnPicDataFailure(String err_msg) {
        iGetReturnPicView.onReturnPicDataFailure(err_msg);
        iGetReturnPicView.disReturnPicRequestDialog();
    }
}
