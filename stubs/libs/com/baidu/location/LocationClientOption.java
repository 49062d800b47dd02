// Stand-in for the Baidu location SDK's options, read by the LocationClient stand-in.
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedPoiList;
    boolean openGps;

    /** Kept only: fixes are given in the platform's coordinates, without conversion. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Interval between fixes in ms; under 1000 gives one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationPoiList(boolean isNeedPoiList) {
        this.isNeedPoiList = isNeedPoiList;
    }

    /** Whether the GPS provider is used besides the network one. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
