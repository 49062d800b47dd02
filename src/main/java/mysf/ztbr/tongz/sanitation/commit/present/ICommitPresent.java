/*
 * Calls a commit view makes to submit a new record or update an existing one.
 */
package mysf.ztbr.tongz.sanitation.commit.present;

import mysf.ztbr.tongz.sanitation.bean.CommitDataRequest;

public interface ICommitPresent {
    void commitInfoRequest(CommitDataRequest dataRequest);

    void putInfoRequest(CommitDataRequest dataRequest);
}
