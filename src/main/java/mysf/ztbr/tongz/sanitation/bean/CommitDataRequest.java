/*
 * Serializable bean of private fields, each with a plain getter and setter, describing a device
 * record: name, creator, coding, device type, MAC and IP, responsible person and phone, rubbish
 * type, coordinates, device info, tare weight, vendor id, building and organisation fields.
 * Coordinates and coding are kept as text and tare weight as a float. toString lists every field
 * in declaration order.
 */
package mysf.ztbr.tongz.sanitation.bean;

import java.io.Serializable;

public class CommitDataRequest implements Serializable {
    private String name;
    private String creator;
    /**
     * Coding is a String here, while CommitDataResponse declares coding as an int, so values moved
     * between the two types need converting.
     */
    private String coding;
    /**
     * The int fields default to 0 when never set, so an unset device type, rubbish type or vendor
     * id looks the same as an explicit 0.
     */
    private int dev_type;
    private String mac;
    private String ip;
    private String personliable;
    private String tel;
    private int rubbish_type;
    /**
     * Longitude and latitude are stored as text exactly as the caller supplies them;
     * CommitDataResponse holds the same two fields as long.
     */
    private String longitude;
    private String latitude;
    private String dev_info;
    /**
     * A float, so a weight such as 1.5 keeps its fraction here, whereas CommitDataResponse stores
     * tare weight as an int.
     */
    private float tare_weight;
    private int dev_vender_id;
    private String building;
    private String organization;
    private String admin_org;

    /**
     * The accessors do no checking: any String setter accepts null, and a getter returns whatever
     * was last set.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCoding() {
        return coding;
    }

    public void setCoding(String coding) {
        this.coding = coding;
    }

    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPersonliable() {
        return personliable;
    }

    public void setPersonliable(String personliable) {
        this.personliable = personliable;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getRubbish_type() {
        return rubbish_type;
    }

    public void setRubbish_type(int rubbish_type) {
        this.rubbish_type = rubbish_type;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDev_info() {
        return dev_info;
    }

    public void setDev_info(String dev_info) {
        this.dev_info = dev_info;
    }

    public float getTare_weight() {
        return tare_weight;
    }

    public void setTare_weight(float tare_weight) {
        this.tare_weight = tare_weight;
    }

    public int getDev_vender_id() {
        return dev_vender_id;
    }

    public void setDev_vender_id(int dev_vender_id) {
        this.dev_vender_id = dev_vender_id;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getAdmin_org() {
        return admin_org;
    }

    public void setAdmin_org(String admin_org) {
        this.admin_org = admin_org;
    }

    @Override
    public String toString() {
        // Most string values are wrapped in single quotes, but coding, longitude and latitude are
        // printed bare. For example, a null name prints as name='null' and a null coding prints as
        // coding=null.
        return "CommitDataRequest{" +
                "name='" + name + '\'' +
                ", creator='" + creator + '\'' +
                ", coding=" + coding +
                ", dev_type=" + dev_type +
                ", mac='" + mac + '\'' +
                ", ip='" + ip + '\'' +
                ", personliable='" + personliable + '\'' +
                ", tel='" + tel + '\'' +
                ", rubbish_type=" + rubbish_type +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", dev_info='" + dev_info + '\'' +
                ", tare_weight=" + tare_weight +
                ", dev_vender_id=" + dev_vender_id +
                ", building='" + building + '\'' +
                ", organization='" + organization + '\'' +
                ", admin_org='" + admin_org + '\'' +
                '}';
    }
}
