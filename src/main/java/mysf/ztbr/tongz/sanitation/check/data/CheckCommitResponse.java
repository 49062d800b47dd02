/*
 * Serializable response pairing a status code and a message with one CheckData record.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

public class CheckCommitResponse implements Serializable {
    public int code;
    public String msg;
    public CheckData data;

}
