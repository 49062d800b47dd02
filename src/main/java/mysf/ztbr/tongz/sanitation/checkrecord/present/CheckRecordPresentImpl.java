/*
 * Presenter that links a check-record view to a CheckRecordModelImpl it builds itself. A request
 * first shows the loading dialog and then hands itself to the model as listener. Each model
 * callback passes its result or message to the view and then dismisses the dialog.
 */
package mysf.ztbr.tongz.sanitation.checkrecord.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.checkrecord.ICheckRecordView;
import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordData;
import mysf.ztbr.tongz.sanitation.checkrecord.data.CheckRecordRequest;
import mysf.ztbr.tongz.sanitation.checkrecord.model.CheckRecordModelImpl;
import mysf.ztbr.tongz.sanitation.checkrecord.model.ICheckRecordModel;

public class CheckRecordPresentImpl implements ICheckRecordPresent, CheckRecordModelImpl.IGetCheckRecordSavedListener {


    private ICheckRecordView iCheckRecordView;
    private ICheckRecordModel iCheckRecordModel;
    public CheckRecordPresentImpl(ICheckRecordView iCheckRecordView) {
        this.iCheckRecordView = iCheckRecordView;
        this.iCheckRecordModel = new CheckRecordModelImpl();
    }


    @Override
    public void getCheckRecordRequest(CheckRecordRequest checkRecordRequest) {
        // The dialog opens before the model call, so a listener that runs during that call still
        // finds it open to dismiss.
        iCheckRecordView.onShowCheckRecordDialog("请求数据中...");
        iCheckRecordModel.getCheckRecordRequest(checkRecordRequest, this);
    }


    @Override
    public void onGetCheckRecordDataSuccess(List<CheckRecordData> data) {
        iCheckRecordView.onGetCheckRecordDataSuccess(data);
        // Dismissal comes after delivery in both outcomes, so the dialog stays up while the view
        // handles the result.
        iCheckRecordView.onDismissCheckRecordDialog();
    }

    @Override
    public void onGetCheckRecordDataFailure(String msg) {
        iCheckRecordView.onGetCheckRecordDataFailure(msg);
        iCheckRecordView.onDismissCheckRecordDialog();
    }

}
