/*
 * Serializable record of one check case, as carried inside CheckCommitResponse. It holds the
 * recorder, groups, scoring, punishment basis, regulations, media, address and deadline, with
 * numeric ids kept beside their display names.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

public class CheckData implements Serializable {

    public String url;// img picture
    public int obj_id;
    public String create_time;
    public String update_time;
    public String name;
    public String creator;
    public String recorder;//           记录人
    public int recorder_id; //             记录人id
    public int code_num;
    public String group;
    public String zhenggai_group;
    public int group_id;
    public String case_name;
    public String check_type;
    public int check_id;
    public int case_grede;//扣分分值
    public int grade_id;//扣分项
    public int case_status;
    public String case_detail;//考评说明
    public String punish_base;//处罚依据
    public int base_id;//处罚依据id
    public int punish_paied;
    /**
     * pic_list and video_list are plain Strings, not lists, so any splitting into separate items
     * happens wherever they are read.
     */
    public String pic_list;//图片
    public String video_list;//视频
    public String regulations;//时事法规
    public String address;
    public String case_types;
    /**
     * regulations_id is a String, whereas every other id in this class is an int.
     */
    public String regulations_id;//法规编号
    public String limit_time;
    public int at_question;
    public int kp_typeId;//考评类型id
    public String kp_type;//考评类型名称

    /**
     * Builds a debug string in declaration order, with strings quoted and ints bare. It stops at
     * at_question, so kp_typeId and kp_type never appear. A null string prints inside the quotes,
     * for example url='null'.
     */
    public String toString(){

        return "CheckData{" +
                "url='" + url + '\'' +
                ", obj_id=" + obj_id +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", name='" + name + '\'' +
                ", creator='" + creator + '\'' +
                ", recorder='" + recorder + '\'' +
                ", recorder_id=" + recorder_id +
                ", code_num=" + code_num +
                ", group='" + group + '\'' +
                ", zhenggai_group='" + zhenggai_group + '\'' +
                ", group_id=" + group_id +
                ", case_name='" + case_name + '\'' +
                ", check_type='" + check_type + '\'' +
                ", check_id=" + check_id +
                ", case_grede=" + case_grede +
                ", grade_id=" + grade_id +
                ", case_status=" + case_status +
                ", case_detail='" + case_detail + '\'' +
                ", punish_base='" + punish_base + '\'' +
                ", base_id=" + base_id +
                ", punish_paied=" + punish_paied +
                ", pic_list='" + pic_list + '\'' +
                ", video_list='" + video_list + '\'' +
                ", regulations='" + regulations + '\'' +
                ", address='" + address + '\'' +
                ", case_types='" + case_types + '\'' +
                ", regulations_id='" + regulations_id + '\'' +
                ", limit_time='" + limit_time + '\'' +
                ", at_question=" + at_question +
                '}';
    }
}
