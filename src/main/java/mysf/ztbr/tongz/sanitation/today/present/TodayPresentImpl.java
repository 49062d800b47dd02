/*
 * Presenter for the today screen. It owns a TodayModelImpl and acts as its listener. It shows the
 * request dialog before each request and closes it before forwarding the list or error to the
 * view.
 */
package mysf.ztbr.tongz.sanitation.today.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.today.ITodayView;
import mysf.ztbr.tongz.sanitation.today.data.TodayData;
import mysf.ztbr.tongz.sanitation.today.model.ITodayModel;
import mysf.ztbr.tongz.sanitation.today.model.TodayModelImpl;

public class TodayPresentImpl implements ITodayPresent, TodayModelImpl.IOnGetTodayListener {

    private ITodayView mITodayView;

    private ITodayModel mITodayModel;

    public TodayPresentImpl(ITodayView iTodayView) {
        this.mITodayView = iTodayView;
        // The model is built here, so each presenter has its own model instance.
        mITodayModel = new TodayModelImpl();

    }

    @Override
    public void getTodayDataRequest(String start_date) {
        mITodayView.showRequestDialog();
        mITodayModel.getTodayDataRequest(start_date, this);
    }

    @Override
    public void onGetTodayDataSuccess(List<TodayData> todayDatas) {
        mITodayView.disRequestDialog();
        mITodayView.onTodayDataSuccess(todayDatas);
    }

    @Override
    public void onGetTodayDataFailure(String err_msg) {
        mITodayView.disRequestDialog();
        mITodayView.onTodayDataFailure(err_msg);
    }
}
