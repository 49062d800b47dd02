/*
 * Response whose data nests the ShiShiDetail list inside a RegulationData object.
 */
package mysf.ztbr.tongz.sanitation.check.data;

/**
 * 获取时时法规返回结果实体类
 */
public class RegulationResponse {
    public int code;
    public String msg;
    public RegulationData data = new RegulationData();
}
