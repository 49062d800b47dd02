// Stand-in for PictureSelector 2.x's selection modes (the picker library itself is replaced by the
// platform's picker intent, see PictureSelector).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
