/*
 * Hosts the login fragments in the R.id.fragment container. It starts with APLoginFragment and
 * swaps to PC login or back when either fragment calls its listener. The toolbar's right-hand text
 * opens the "/user/role" screen.
 */
package com.galnovex.lmp.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/user/login")
public class LoginActivity extends ToolbarActivity implements APLoginFragment.OnFragmentInteractionListener,
        PCLoginFragment.OnFragmentInteractionListener {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setRightText("注册");
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity("/user/role");
            }
        });
        // The first fragment is added rather than replaced, because the container starts out
        // empty.
        addFragment(R.id.fragment, APLoginFragment.newInstance());
    }

    @Override
    public void gotoPCLogin() {
        // Each switch builds a new fragment instance, so text typed on the other login form is not
        // carried over.
        replaceFragment(R.id.fragment, PCLoginFragment.newInstance());
    }

    @Override
    public void gotoAPLogin() {
        replaceFragment(R.id.fragment, APLoginFragment.newInstance());
    }
}
