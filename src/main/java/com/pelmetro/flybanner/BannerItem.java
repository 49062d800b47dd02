/*
 * Serializable holder pairing one banner image URL with its description text, both fields public
 * and mutable.
 */
package com.pelmetro.flybanner;

import java.io.Serializable;

/**
 * desc : banner  item实体类
 */
public class BannerItem implements Serializable{
    public String imageUrl;
    public String imageDesc;

    public BannerItem(String imageUrl, String imageDesc) {
        this.imageUrl = imageUrl;
        this.imageDesc = imageDesc;
    }
}
