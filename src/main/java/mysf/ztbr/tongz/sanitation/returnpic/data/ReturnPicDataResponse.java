/*
 * Gson target for the data object of the return-picture response; the model reads only results,
 * which starts as an empty list.
 */
package mysf.ztbr.tongz.sanitation.returnpic.data;

import java.util.ArrayList;
import java.util.List;

public class ReturnPicDataResponse {
    private String count;
    private String next;
    private String previous;

    public List<ReturnPicData> results = new ArrayList<>();
}
