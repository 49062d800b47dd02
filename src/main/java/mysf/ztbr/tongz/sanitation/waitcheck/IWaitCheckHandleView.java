/*
 * Callbacks a screen implements for two requests, commit and return, each with its own wait-dialog
 * show and hide plus a success or failure outcome.
 */
package mysf.ztbr.tongz.sanitation.waitcheck;

public interface IWaitCheckHandleView {
    void showWaitCheckCommitReqDialog();
    void disWaitCheckCommitReqDialog();
    void onWaitCheckCommitSuccess(Object t);
    void onWaitCheckCommitFailure(String msg);

    void showWaitCheckReturnReqDialog();
    void disWaitCheckReturnReqDialog();
    void onWaitCheckReturnSuccess(Object t);
    void onWaitCheckReturnFailure(String msg);

}
