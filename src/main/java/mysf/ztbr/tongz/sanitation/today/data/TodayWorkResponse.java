/*
 * Gson target for the today reply, from which TodayModelImpl reads only the data list.
 */
package mysf.ztbr.tongz.sanitation.today.data;

import java.util.ArrayList;
import java.util.List;

public class TodayWorkResponse {

    private int code;
    private String msg;
    public List<TodayData> data = new ArrayList<>();

}
