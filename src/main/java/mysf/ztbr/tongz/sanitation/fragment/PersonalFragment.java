/*
 * Provides the personal page's layout and does nothing more when its view or data is set up.
 */
package mysf.ztbr.tongz.sanitation.fragment;

import android.view.View;

import mysf.ztbr.tongz.sanitation.R;

public class PersonalFragment extends BaseFragment {

    @Override
    public int initViewLayout() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {


    }
}
