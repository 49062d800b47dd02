/*
 * Gson target for the list response. Only data has accessors, so WaitCheckModelImpl reads code and
 * msg from the raw JSON instead.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.data;

import java.io.Serializable;

public class WaitCheckResponse implements Serializable {

    private int code;
    private String msg;
    private WaitCheckData data;

    public WaitCheckResponse() {
    }

    public WaitCheckData getData() {
        return data;
    }

    public void setData(WaitCheckData data) {
        this.data = data;
    }
}
