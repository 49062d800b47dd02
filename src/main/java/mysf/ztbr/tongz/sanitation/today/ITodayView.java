/*
 * Today screen callbacks. TodayPresentImpl closes the request dialog before delivering the list or
 * error.
 */
package mysf.ztbr.tongz.sanitation.today;

import java.util.List;

import mysf.ztbr.tongz.sanitation.today.data.TodayData;

public interface ITodayView {
    void showRequestDialog();

    void disRequestDialog();

    void onTodayDataSuccess(List<TodayData> todayDatas);

    void onTodayDataFailure(String err_msg);
}
