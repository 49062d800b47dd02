/*
 * Links an announcement screen to AnnounceModelImpl. A page request is passed to the model with
 * this presenter as the listener, and then the view's loading dialog is shown. Each model callback
 * first dismisses the dialog and then hands the list or the error message to the view.
 */
package mysf.ztbr.tongz.sanitation.announce.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.announce.IAnnounceView;
import mysf.ztbr.tongz.sanitation.announce.data.AnnounceData;
import mysf.ztbr.tongz.sanitation.announce.model.AnnounceModelImpl;
import mysf.ztbr.tongz.sanitation.announce.model.IAnnounceModel;

public class AnnouncePresentImpl implements IAnnouncePresent ,
        AnnounceModelImpl.IOnGetAnnounceDataListener{
    private IAnnounceView mIAnnounceView;
    private IAnnounceModel mIAnnounceModel;

    public AnnouncePresentImpl(IAnnounceView iAnnounceView){
        mIAnnounceView=iAnnounceView;
        // The model is created here and not passed in, so each presenter owns its own
        // AnnounceModelImpl.
        mIAnnounceModel=new AnnounceModelImpl();
    }

    @Override
    public void getAnnounceDataRequest(String pageNum) {
        // The request is issued before the dialog is shown; the callbacks that dismiss it arrive
        // later through the listener.
        mIAnnounceModel.getAnnounceDataRequest(pageNum,this);
        mIAnnounceView.showRequestDialog();
    }

    @Override
    public void onGetAnnounceDataSuccess(List<AnnounceData> list) {
        // The dialog is dismissed before the results are delivered, so the view handles them with
        // no loading dialog showing.
        mIAnnounceView.disRequestDialog();
        mIAnnounceView.onAnnounceSuccess(list);
    }

    @Override
    public void onGetAnnouceDataFailure(String message) {
        mIAnnounceView.disRequestDialog();
        mIAnnounceView.onAnnounceFailure(message);
    }
}
