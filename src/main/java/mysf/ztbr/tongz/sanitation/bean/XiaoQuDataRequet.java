/*
 * Serializable set of public fields describing a named record: coding, licence, address text and
 * alias, area, organisation type, nature and state, managing contacts, third-party contacts, a
 * party name, creator, four population counts, an int array named address and a picture string.
 */
package mysf.ztbr.tongz.sanitation.bean;

import java.io.Serializable;

public class XiaoQuDataRequet implements Serializable {
    public String name;
    public String coding;
    public String licence;
    public String party_address;
    public String alias;

    public double area;
    public int org_type;
    public String organ_nature;
    public int organ_state;
    public String mam_organ;
    public String mam_person;
    public String mam_person_phone;
    public String tp_name;
    public String tp_phone;
    public String scope;
    public String third_name;
    public String third_person;
    public String third_phone;
    public String party_name;
    public String creator;
    public int households;// 居民户数
    public int merchant;// 商户户数
    public int loating;// 流动人口
    public int resident;// 实有人口
    /**
     * An int array, so a null value and an empty array are different states.
     */
    public int[] address;
    public String picture;

}
