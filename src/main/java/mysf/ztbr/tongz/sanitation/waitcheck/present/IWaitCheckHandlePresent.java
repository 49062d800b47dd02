/*
 * Declares the two actions on a wait-check request: committing it and returning it.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.present;

import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckDataRequest;

public interface IWaitCheckHandlePresent {
    void commitWaitCheckDataRequest(WaitCheckDataRequest request);

    void returnWaitCheckDataRequest(WaitCheckDataRequest request);
}
