/*
 * Serializable record of one announcement item, filled by Gson from the data array of a reply.
 */
package mysf.ztbr.tongz.sanitation.announce.data;

import java.io.Serializable;

public class AnnounceData implements Serializable {
    public int id;
    public String title;
    public String msg;
    public String url;
    public String time;
}
