/*
 * Screen callbacks that receive the finished message text for each commit or update outcome
 * relayed by CommitPresentImpl.
 */
package mysf.ztbr.tongz.sanitation.commit.view;

public interface IViewCommit {

    void onCommitSuccess(String msg);


    void onCommitFailure(String msg);

    void onCommitException(String msg);

    void onCommitHadData(String msg);


    void onPutDataSuccess(String msg);

    void onPutDataFailure(String msg);
}
