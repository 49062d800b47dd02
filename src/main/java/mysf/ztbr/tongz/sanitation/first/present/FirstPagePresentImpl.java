/*
 * Sits between the home fragment and FirstModelImpl. It shows the view's loading dialog, starts
 * the request with itself as listener, and on either outcome hides the dialog before forwarding
 * the result or message. The model is created in the constructor, and the view reference is kept
 * for the presenter's lifetime.
 */
package mysf.ztbr.tongz.sanitation.first.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.first.IFirstView;
import mysf.ztbr.tongz.sanitation.first.data.FirstData;
import mysf.ztbr.tongz.sanitation.first.model.FirstModelImpl;
import mysf.ztbr.tongz.sanitation.first.model.IFirstModel;

public class FirstPagePresentImpl implements IFirstPagePresent, FirstModelImpl.IOnGetFirstDataListener {
    private IFirstView mIFirstView;
    private IFirstModel mIFirstModel;

    public FirstPagePresentImpl(IFirstView iFirstView) {

        this.mIFirstView = iFirstView;
        this.mIFirstModel = new FirstModelImpl();
    }

    @Override
    public void getFirstDataRequest(String stime,String etime,int polygon_id) {
        // The dialog is shown before the request starts. Both callbacks below hide it, so every
        // request that completes closes it.
        mIFirstView.showRequestDialog();
        mIFirstModel.getFirstDataRequest(stime,etime,polygon_id, this);
    }

    @Override
    public void onGetFirstDataSuccess(List<FirstData> entityList) {
        mIFirstView.disRequestDialog();
        mIFirstView.onFirstSuccess(entityList);
    }

    @Override
    public void onGetFirstDataFailure(String msg) {
        mIFirstView.disRequestDialog();
        mIFirstView.onFirstFailure(msg);
    }
}
