/*
 * Presenter for the commit screen. It builds its own CommitModelImpl and passes commit and update
 * requests to it, with itself as listener. It relays every model callback unchanged to the
 * IViewCommit it was given. Its only state is these two references, so the view receives exactly
 * the messages the model produced.
 */
package mysf.ztbr.tongz.sanitation.commit.present;

import mysf.ztbr.tongz.sanitation.bean.CommitDataRequest;
import mysf.ztbr.tongz.sanitation.commit.model.CommitModelImpl;
import mysf.ztbr.tongz.sanitation.commit.model.ICommitModel;
import mysf.ztbr.tongz.sanitation.commit.view.IViewCommit;

public class CommitPresentImpl implements CommitModelImpl.ICommitModelListener, CommitModelImpl.IPutModelListener, ICommitPresent {

    private IViewCommit mIViewCommit;
    private ICommitModel mICommitModel;

    public CommitPresentImpl(IViewCommit iViewCommit) {
        this.mIViewCommit = iViewCommit;
        this.mICommitModel = new CommitModelImpl();
    }

    @Override
    public void onCommitSuccess(String msg) {
        mIViewCommit.onCommitSuccess(msg);
    }

    @Override
    public void onCommitFailure(String msg) {
        mIViewCommit.onCommitFailure(msg);
    }

    @Override
    public void onCommitException(String msg) {
        mIViewCommit.onCommitException(msg);
    }

    @Override
    public void onCommitHadData(String msg) {
        mIViewCommit.onCommitHadData(msg);
    }

    @Override
    public void commitInfoRequest(CommitDataRequest dataRequest) {
        // Passing this ties the model's reply to the view given in the constructor; the result
        // comes back through the overrides above.
        mICommitModel.commitInfoRequest(dataRequest, this);
    }

    @Override
    public void putInfoRequest(CommitDataRequest dataRequest) {
        mICommitModel.putInfoRequest(dataRequest, this);
    }

    @Override
    public void onPutDataSuccess(String msg) {
        mIViewCommit.onPutDataSuccess(msg);
    }

    @Override
    public void onPutDataFailure(String msg) {
        mIViewCommit.onPutDataFailure(msg);
    }
}
