/*
 * Serializable bean of private fields, each with a plain getter and setter, describing a device
 * record. It holds an object id, display strings for device type, rubbish type, organisation,
 * coding and admin organisation, create and update times as text, and the descriptive fields also
 * found in CommitDataRequest. It adds a device status and a url. Unlike CommitDataRequest, it
 * holds coding, tare weight and coordinates as numbers and does not override toString.
 */
package mysf.ztbr.tongz.sanitation.bean;

import java.io.Serializable;

public class CommitDataResponse implements Serializable {
    /**
     * An identifier field that CommitDataRequest does not have.
     */
    private int obj_id;
    /**
     * Each of these name fields is an independent string; nothing in this class ties it to the
     * numeric field with a similar name.
     */
    private String dev_type_name;
    private String mac;
    private String rub_type_name;
    private String org_name;
    private String coding_name;
    private String admin_org_name;
    /**
     * Times are kept as raw strings and are never parsed here, so their format is whatever the
     * sender supplies.
     */
    private String create_time;
    private String update_time;

    private String name;
    private String creator;
    private String dev_info;
    private String personliable;
    private String tel;
    private String building;
    private String organization;
    /**
     * Defaults to 0 when absent, like every other int or long field here.
     */
    private int device_status;
    /**
     * An int here but a String in CommitDataRequest.
     */
    private int coding;
    private int dev_type;
    /**
     * An int, so a fractional weight such as 1.5 cannot be stored here, although the request
     * type's float can hold it.
     */
    private int tare_weight;
    private int rubbish_type;
    /**
     * Coordinates are whole-number longs here, so a fractional degree value such as 120.15 cannot
     * be held in them as is.
     */
    private long longitude;
    private long latitude;
    private int dev_vender_id;
    /**
     * Declared last, although its getter and setter come first in the class.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getObj_id() {
        return obj_id;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }

    public String getDev_type_name() {
        return dev_type_name;
    }

    public void setDev_type_name(String dev_type_name) {
        this.dev_type_name = dev_type_name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getRub_type_name() {
        return rub_type_name;
    }

    public void setRub_type_name(String rub_type_name) {
        this.rub_type_name = rub_type_name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getCoding_name() {
        return coding_name;
    }

    public void setCoding_name(String coding_name) {
        this.coding_name = coding_name;
    }

    public String getAdmin_org_name() {
        return admin_org_name;
    }

    public void setAdmin_org_name(String admin_org_name) {
        this.admin_org_name = admin_org_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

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

    public String getDev_info() {
        return dev_info;
    }

    public void setDev_info(String dev_info) {
        this.dev_info = dev_info;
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

    public int getDevice_status() {
        return device_status;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
    }

    public int getCoding() {
        return coding;
    }

    public void setCoding(int coding) {
        this.coding = coding;
    }

    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public int getTare_weight() {
        return tare_weight;
    }

    public void setTare_weight(int tare_weight) {
        this.tare_weight = tare_weight;
    }

    public int getRubbish_type() {
        return rubbish_type;
    }

    public void setRubbish_type(int rubbish_type) {
        this.rubbish_type = rubbish_type;
    }

    public long getLongitude() {
        return longitude;
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public long getLatitude() {
        return latitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public int getDev_vender_id() {
        return dev_vender_id;
    }

    public void setDev_vender_id(int dev_vender_id) {
        this.dev_vender_id = dev_vender_id;
    }
}
