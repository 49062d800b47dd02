package mysf.ztbr.tongz.sanitation.bean;

import java.util.List;

/**
 * Gson target for the whole reply of v1/record/rubbish_type/: {code, msg, data:[{type_id, type_name}]}.
 */
public class RubishResponse {
    private int code;
    private String msg;
    private List<RubishType> data;

    public List<RubishType> getData() {
        return data;
    }
}
