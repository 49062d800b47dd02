/*
 * Callbacks for loading the pending-check list: the wait dialog shown and hidden, then the page
 * data or a failure message.
 */
package mysf.ztbr.tongz.sanitation.waitcheck;

import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckData;

public interface IWaitCheckView {

    void showRequestDialog();

    void disRequestDialog();

    void onWaitCheckSuccess(WaitCheckData waitCheckData);

    void onWaitCheckFailure(String msg);
}
