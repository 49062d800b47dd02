/*
 * Gson target for the statistics reply, from which the model reads only data.
 */
package mysf.ztbr.tongz.sanitation.statistics.data;

import java.util.ArrayList;
import java.util.List;

public class StatisticDataResponse {

    private int code;
    private String msg;
    public List<StatisticData> data = new ArrayList<>();

}
