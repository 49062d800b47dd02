/*
 * Callbacks for a check-record screen: a loading dialog is shown and dismissed around each fetch,
 * which ends in a record list or an error message.
 */
package mysf.ztbr.tongz.sanitation.checkrecord;

import java.util.List;

import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordData;

public interface ICheckRecordView {

    void onShowCheckRecordDialog(String msg);

    void onDismissCheckRecordDialog();

    void onGetCheckRecordDataSuccess(List<CheckRecordData> data);

    void onGetCheckRecordDataFailure(String msg);

}
