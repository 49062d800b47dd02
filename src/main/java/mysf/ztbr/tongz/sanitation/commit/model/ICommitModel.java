/*
 * Model contract for creating and updating a CommitDataRequest, with results sent to
 * CommitModelImpl's nested listener interfaces.
 */
package mysf.ztbr.tongz.sanitation.commit.model;

import mysf.ztbr.tongz.sanitation.bean.CommitDataRequest;

public interface ICommitModel {
    void commitInfoRequest(CommitDataRequest dataRequest, CommitModelImpl.ICommitModelListener l);

    void putInfoRequest(CommitDataRequest dataRequest, CommitModelImpl.IPutModelListener l);
}
