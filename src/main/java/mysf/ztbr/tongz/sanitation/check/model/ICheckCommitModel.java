/*
 * Sends check data to the server, either as a new record or as an update of the record with the
 * given id, and reports the result to the listener passed in.
 */
package mysf.ztbr.tongz.sanitation.check.model;

import mysf.ztbr.tongz.sanitation.check.data.CheckDataRequest;

public interface ICheckCommitModel {
    void commitCheckDataRequest(CheckDataRequest checkDataRequest, CheckCommitModelImpl.IOnGetCheckCommitListener iOnGetCheckCommitListener);


    void commitUpdateCheckDataRequest(CheckDataRequest checkDataRequest, int id, CheckCommitModelImpl.IUpdateCheckCommitListener iUpdateCheckCommitListener);
}
