/*
 * Presenter for the statistics screen. It creates a StatisticsModelImpl, registers itself as that
 * model's listener, and maps each outcome to a dialog dismissal followed by the matching view
 * callback.
 */
package mysf.ztbr.tongz.sanitation.statistics.present;

import java.util.List;

import mysf.ztbr.tongz.sanitation.statistics.IStatisticsView;
import mysf.ztbr.tongz.sanitation.statistics.data.StatisticData;
import mysf.ztbr.tongz.sanitation.statistics.model.IStatisticModel;
import mysf.ztbr.tongz.sanitation.statistics.model.StatisticsModelImpl;

public class StatisticPresentImpl implements IStatisticPresent, StatisticsModelImpl.IGetStatisticDataListener {

    private IStatisticsView iStatisticsView;

    private IStatisticModel iStatisticModel;

    public StatisticPresentImpl(IStatisticsView iStatisticsView) {
        this.iStatisticsView = iStatisticsView;
        iStatisticModel = new StatisticsModelImpl();
    }

    @Override
    public void getStatisticsDataReq(String start_date, String end_date, int object_id) {
        // The dialog is shown before the request starts, so even a callback that arrives at once
        // finds it open.
        iStatisticsView.showStatisticsProgressDialog();
        iStatisticModel.getStatisticsDataReq(start_date, end_date, object_id, this);
    }

    @Override
    public void onGetStatistciDataSuccess(List<StatisticData> statisticDatas) {
        // Dismissing first means the view handles results with the dialog already closed.
        iStatisticsView.dismissStatisticsProgressDialog();
        iStatisticsView.onStatisticsSuccess(statisticDatas);
    }

    @Override
    public void onGetStatistciDataFailure(String err_msg) {
        iStatisticsView.dismissStatisticsProgressDialog();
        iStatisticsView.onStatisticsFailure(err_msg);
    }
}
