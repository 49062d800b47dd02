/*
 * Serializable wrapper around one CheckData, set in the constructor and readable or replaceable
 * through the accessors or the public field.
 */
package mysf.ztbr.tongz.sanitation.bean;

import java.io.Serializable;

import mysf.ztbr.tongz.sanitation.check.data.CheckData;

public class CheckDataEvent implements Serializable {
    public CheckData checkData;

    public  CheckDataEvent(CheckData checkData){
        this.checkData=checkData;
    }

    public CheckData getCheckData() {
        return checkData;
    }

    public void setCheckData(CheckData checkData) {
        this.checkData = checkData;
    }
}
