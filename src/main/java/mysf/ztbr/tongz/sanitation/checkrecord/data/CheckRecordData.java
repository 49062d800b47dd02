/*
 * A CheckDataRequest plus the createTime string of a saved record.
 */
package mysf.ztbr.tongz.sanitation.checkrecord.data;

import mysf.ztbr.tongz.sanitation.check.data.CheckDataRequest;

public class CheckRecordData extends CheckDataRequest {

    public String createTime;


}
