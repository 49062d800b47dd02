package mysf.ztbr.tongz.sanitation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab fragment: inflates initViewLayout(), then runs initView on the inflated root and initData.
 * The root itself is returned as the fragment's view, so subclasses may cast it to the layout's
 * root class.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int initViewLayout();

    public abstract void initView(View view);

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(initViewLayout(), container, false);
        initView(rootView);
        initData();
        return rootView;
    }
}
