/*
 * Fields of a commit or return request for one check record, handed to HttpManager by
 * WaitCheckHandleModelImpl.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.data;

public class WaitCheckDataRequest {

    public int record_id;
    public String person;
    public String content;
    public int chat_type;
    public String pic_list;
    public String video_list;

}
