package mysf.ztbr.tongz.sanitation.bean;

import java.io.Serializable;

/**
 * One waste type from v1/record/rubbish_type/: {type_id, type_name}.
 */
public class RubishType implements Serializable {
    private int type_id;
    private String type_name;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return type_name;
    }
}
