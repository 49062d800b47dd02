/*
 * Contract for fetching check records, with the answer sent to CheckRecordModelImpl's nested
 * listener rather than returned.
 */
package mysf.ztbr.tongz.sanitation.checkrecord.model;

import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordRequest;

public interface ICheckRecordModel {

    void getCheckRecordRequest(CheckRecordRequest checkRecordRequest, CheckRecordModelImpl.IGetCheckRecordSavedListener l);

}
