/*
 * Entry point a view calls to start a check-record fetch for one request.
 */
package mysf.ztbr.tongz.sanitation.checkrecord.present;

import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordRequest;

public interface ICheckRecordPresent {

    void getCheckRecordRequest(CheckRecordRequest checkRecordRequest);
}
