/*
 * Query parameters for one page of check records, sent as CheckRecordRequest.
 */
package mysf.ztbr.tongz.sanitation.checkrecord.data;

public class CheckRecordRequest {

    public String date;//日期yyyy-mm-dd
    public int page;//上传页码
    public int id;//选择对象主键id
    public String other;//其他新创建的对象主键id，多个用逗号分开

}
