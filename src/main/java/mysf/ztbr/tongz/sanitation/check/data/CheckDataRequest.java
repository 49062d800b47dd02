/*
 * Serializable body for creating or updating a check record. Every String starts as an empty
 * string and every int at 0, so fields left unset hold those values rather than null.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

public class CheckDataRequest implements Serializable {
    public String recorder = "";//           记录人
    public String case_name = "";
    public int check_id = 0;
    public String check_type = "";
    public int kp_typeId = 0;//考核类型id
    public String kp_type = "";//考核类型名称
    public int base_id = 0;  // 处罚依据ID
    public String punish_base = ""; // 处罚依据名称
    /**
     * Unlike base_id, this id is a String, and it defaults to the text "0" rather than an empty
     * string.
     */
    public String regulations_id = "0"; // 时事法规ID
    public String regulations = ""; // 时事法规名称
    public int punish_paied = 0;//是否标准备齐
    public String pic_list = ""; // 图片列表
    public String video_list = ""; //视频列表
    public String address = "";
    public String case_types = "";
    public String limit_time = "";
    /**
     * Named checked_group_id here, while CheckData carries the group as group_id.
     */
    public int checked_group_id = 0;
    public int at_question = 0; //是否在提问，1为在提问，0为不在提问
    public int case_status = 0; //问题状态，0为待整改，1为待复查，2为已复查
    public String spe_unit = ""; // 特殊单位

    /**
     * Builds a debug string with strings quoted, except regulations_id, which prints bare. The
     * default therefore shows as regulations_id=0, just like an int field.
     */
    public String toString(){
        return "CheckDataRequest{" +
                "recorder='" + recorder + '\'' +
                ", case_name='" + case_name + '\'' +
                ", check_id=" + check_id +
                ", check_type='" + check_type + '\'' +
                ", kp_typeId=" + kp_typeId +
                ", kp_type='" + kp_type + '\'' +
                ", base_id=" + base_id +
                ", punish_base='" + punish_base + '\'' +
                ", regulations_id=" + regulations_id +
                ", regulations='" + regulations + '\'' +
                ", punish_paied=" + punish_paied +
                ", pic_list='" + pic_list + '\'' +
                ", video_list='" + video_list + '\'' +
                ", address='" + address + '\'' +
                ", case_types='" + case_types + '\'' +
                ", limit_time='" + limit_time + '\'' +
                ", checked_group_id=" + checked_group_id +
                ", at_question=" + at_question +
                ", case_status=" + case_status +
                ", spe_unit='" + spe_unit + '\'' +
                '}';
    }
}
