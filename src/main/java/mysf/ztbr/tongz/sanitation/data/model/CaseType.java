/*
 * A case type as the server sends it. Gson fills the name and id from JSON keys with underscores.
 */
package mysf.ztbr.tongz.sanitation.data.model;

import com.google.gson.annotations.SerializedName;

public class CaseType {
    @SerializedName("check_name")
    public String checkName;

    @SerializedName("check_id")
    public Integer checkId;

    public CaseType(String checkName, Integer checkId) {
        this.checkName = checkName;
        this.checkId = checkId;
    }

    @Override
    public String toString() {
        // The display text is just the name, so an object with a null name turns into "null".
        return this.checkName;
    }
}
