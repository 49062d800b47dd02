/*
 * Serializable assessment-type entry whose toString yields only its name, so printing it shows
 * that label.
 */
package mysf.ztbr.tongz.sanitation.check.data;

import java.io.Serializable;

public class AssessmentType implements Serializable {
    public int obj_id;
    public String name; // 考评类型名称
    public int punish_type; // 扣分项目文书类型
    public String toString(){
        return name;
    }

}
