/*
 * Serializable page of CheckData results filled from the server's data field, with a total count
 * and next and previous strings.
 */
package mysf.ztbr.tongz.sanitation.uploaded.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.check.data.CheckData;

public class UploadedData implements Serializable {

    public int count;
    public String next;
    public String previous;
    /**
     * Starts as an empty list, so getResults is non-null unless setResults is given null.
     */
    private List<CheckData> results=new ArrayList<>();


    public List<CheckData> getResults() {
        return results;
    }

    public void setResults(List<CheckData> results) {
        this.results = results;
    }
}
