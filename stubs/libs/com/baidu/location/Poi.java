// Stand-in for the Baidu location SDK's point of interest: the place name the platform's Geocoder
// gives for a fix.
package com.baidu.location;

public class Poi {
    private final String name;

    Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
