/*
 * A banner entry that passes an image URL and caption to BannerItem.
 */
package mysf.ztbr.tongz.sanitation.first.data;

import com.pelmetro.flybanner.BannerItem;

public class ImageItem extends BannerItem {

    public ImageItem(String imgUrl, String desc) {
        super(imgUrl, desc);
    }

}
