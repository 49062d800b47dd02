/*
 * Sends a check record's request either as a commit or as a return. Each result arrives on the
 * matching listener type declared in WaitCheckHandleModelImpl.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.model;

import mysf.ztbr.tongz.sanitation.waitcheck.data.WaitCheckDataRequest;

public interface IWaitCheckHandleModel {

    void commitWaitCheckDataRequest(WaitCheckDataRequest waitCheckDataRequest,
                                    WaitCheckHandleModelImpl.IOnWaitCheckCommitListener listener);

    void returnWaitCheckDataRequest(WaitCheckDataRequest waitCheckDataRequest,
                                    WaitCheckHandleModelImpl.IOnWaitCheckReturnListener listener);
}
