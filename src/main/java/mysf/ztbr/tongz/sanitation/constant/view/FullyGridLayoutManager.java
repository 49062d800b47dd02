package mysf.ztbr.tongz.sanitation.constant.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView placed inside a ScrollView, where it must show all its rows at full
 * height. GridLayoutManager's auto-measure already does this: under the ScrollView's unspecified
 * height it lays out every item and the RecyclerView takes the height of all rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
