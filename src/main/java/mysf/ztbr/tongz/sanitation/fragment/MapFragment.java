/*
 * A tab that inflates fragment_map, with no view setup. initData only prints a marker to standard
 * output.
 */
package mysf.ztbr.tongz.sanitation.fragment;

import android.view.View;

import mysf.ztbr.tongz.sanitation.R;

public class MapFragment extends BaseFragment {
    @Override
    public int initViewLayout() {
        return R.layout.fragment_map;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        System.out.print("initData");
    }
}
