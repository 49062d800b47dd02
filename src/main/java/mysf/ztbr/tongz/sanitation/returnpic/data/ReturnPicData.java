/*
 * One record from the return-picture request, filled in by Gson from the JSON results array; field
 * names must match the JSON keys exactly.
 */
package mysf.ztbr.tongz.sanitation.returnpic.data;

public class ReturnPicData {
    public int chat_type;
    public String content;
    public String content2;
    public String create_time;
    public int obj_id;
    public String pic_list;
    public String record;
    public String update_time;
    public String url;
    public String video_list;
    public String zhenggai_pic_list;
    public String zhenggai_video_list;
}
