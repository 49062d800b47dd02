/*
 * Statistics screen callbacks. StatisticPresentImpl shows the progress dialog, then dismisses it
 * before passing on results or a failure message.
 */
package mysf.ztbr.tongz.sanitation.statistics;

import java.util.List;

import mysf.ztbr.tongz.sanitation.statistics.data.StatisticData;

public interface IStatisticsView {
    void showStatisticsProgressDialog();
    void dismissStatisticsProgressDialog();
    void onStatisticsSuccess(List<StatisticData> statisticDatas);
    void onStatisticsFailure(String err_msg);

}
