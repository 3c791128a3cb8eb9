package com.galnovex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnovex.widget.TitleBar;

/**
 * A fragment whose layout sits below a TitleBar; it hosts child fragments in its containers.
 */
public abstract class ToolbarFragment extends BaseFragment {
    protected TitleBar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new TitleBar(getContext());
        root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(super.onCreateView(inflater, root, savedInstanceState));
        return root;
    }

    /**
     * Allows state loss: a reload may answer while the host screen is in the background.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
