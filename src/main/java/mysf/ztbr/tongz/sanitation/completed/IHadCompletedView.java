/*
 * Callbacks for a completed-checks screen: show and hide a request dialog, then receive
 * WaitCheckData or an error.
 */
package mysf.ztbr.tongz.sanitation.completed;

import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckData;

public interface IHadCompletedView {
    void showRequestDialog();

    void disRequestDialog();

    void onHadCompletedDataSuccess(WaitCheckData data);

    void onHadCompletedDataFailure(String msg);
}
