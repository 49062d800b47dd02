/*
 * One page of check records as mapped by Gson in WaitCheckModelImpl: results holds the items, and
 * count, next and previous come straight from the response.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.check.data.CheckData;

public class WaitCheckData implements Serializable {

    private List<CheckData> results = new ArrayList<>();
    public int count;
    public String next;
    public String previous;

    public List<CheckData> getResults() {
        return results;
    }

    public void setResults(List<CheckData> results) {
        this.results = results;
    }
}
