/*
 * View-facing commit calls; the update variant adds the id of the record being changed.
 */
package mysf.ztbr.tongz.sanitation.check.present;

import mysf.ztbr.tongz.sanitation.check.data.CheckDataRequest;

public interface ICheckCommitPresent {
    void commitCheckDataRequest(CheckDataRequest checkDataRequest);

    void commitUpdateCheckDataRequest(CheckDataRequest checkDataRequest, int id);
}
