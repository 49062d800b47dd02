// Stand-in for the Baidu location SDK's listener: LocationClient calls it with each fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
