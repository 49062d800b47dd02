/*
 * Model side of the check-record fetch: getCheckRecordRequest takes a request and a listener whose
 * two callbacks report either a record list or a failure message.
 */
package mysf.ztbr.tongz.sanitation.checkrecord.model;

import java.util.List;

import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordData;
import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordRequest;

public class CheckRecordModelImpl implements ICheckRecordModel {


    public CheckRecordModelImpl() {

    }

    @Override
    public void getCheckRecordRequest(CheckRecordRequest checkRecordRequest, final IGetCheckRecordSavedListener l) {
        // No request is made; the listener is never notified.
    }


    /**
     * CheckRecordPresentImpl implements this and passes each callback on to its view.
     */
    public interface IGetCheckRecordSavedListener {
        void onGetCheckRecordDataSuccess(List<CheckRecordData> data);

        void onGetCheckRecordDataFailure(String msg);
    }
}
