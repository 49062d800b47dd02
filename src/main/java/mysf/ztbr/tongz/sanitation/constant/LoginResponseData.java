/*
 * Holds a login reply in public fields and can be serialized. Its three lists are created empty
 * whenever an instance is constructed. aim_list and limit_time have the same element types as
 * ConstantData's AIM_GROUP_LIST and LIMIT_DATE_LIST.
 */
package mysf.ztbr.tongz.sanitation.constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mysf.ztbr.tongz.sanitation.bean.AimGroup;
import mysf.ztbr.tongz.sanitation.check.data.CaseType;

public class LoginResponseData implements Serializable {
    public String username;
    public String nickname;
    public String address;
    public String phone;
    public String coding;
    public int level;
    public int role;
    public int code;
    public int user_id;
    public String token;
    public int isLimitTime;
    public List<CaseType> cases_types = new ArrayList<>();
    public List<AimGroup> aim_list = new ArrayList<>();
    public List<String> limit_time = new ArrayList<>();

}
