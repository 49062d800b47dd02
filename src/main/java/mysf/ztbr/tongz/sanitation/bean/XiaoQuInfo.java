/*
 * Serializable, so an estate can travel whole in an Intent or Bundle. Only url and name have
 * getters here; the other fields are filled by their setters and are carried along when the object
 * is serialized.
 */
package mysf.ztbr.tongz.sanitation.bean;

import java.io.Serializable;

/**
 * One estate, filled field by field from an item of data.results of v1/org/organization/.
 */
public class XiaoQuInfo implements Serializable {
    private String url;
    private String name;
    private String coding;
    private String coding_name;
    private String org_type_name;
    /**
     * The int fields stay 0 when their setters are never called.
     */
    private int obj_id;
    private int org_type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoding(String coding) {
        this.coding = coding;
    }

    public void setCoding_name(String coding_name) {
        this.coding_name = coding_name;
    }

    public void setOrg_type_name(String org_type_name) {
        this.org_type_name = org_type_name;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }

    public void setOrg_type(int org_type) {
        this.org_type = org_type;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
