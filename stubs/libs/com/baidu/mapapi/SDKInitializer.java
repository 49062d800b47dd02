// Stand-in for the Baidu map SDK's initializer (the real SDK needs a device and the vendor's
// servers). Locations come from the platform through the LocationClient stand-in, so there is
// nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
