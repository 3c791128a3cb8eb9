/*
 * Shows four tabs, one per role's home page, in a single content area. Every tab sends its click
 * to onClick, which marks that tab alone as selected and puts a fresh fragment for it into
 * R.id.page. onInit opens the cargo tab by the same path.
 */
package com.galnovex.lmp.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.BaseActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.cargo.CargoOrderTypeFragment;
import com.galnovex.lmp.cert.CargoCertificationFragment;
import com.galnovex.lmp.cert.CarrierCertificationFragment;
import com.galnovex.lmp.driver.DriverOrderListFragment;

/**
 * The screen a login opens: the home pages of the cargo owner (order types), the driver (orders),
 * the carrier (certification) and the cargo owner's certification, one tab each.
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each id must exist in activity_main, because onInit and onClick call findViewById on every
     * entry without a null check.
     */
    private static final int[] TABS = {R.id.tab_cargo, R.id.tab_driver, R.id.tab_carrier, R.id.tab_cargo_cert};

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        // Calls the click handler directly, so the first screen gets the same selection state and
        // fragment as a tap.
        onClick(findViewById(R.id.tab_cargo));
    }

    @Override
    public void onClick(View view) {
        for (int tab : TABS) {
            // Marks only the tapped tab as selected and clears the others.
            findViewById(tab).setSelected(tab == view.getId());
        }
        // An id not handled by a case below only updates the selection.
        switch (view.getId()) {
            case R.id.tab_cargo:
                // A new fragment instance is made on every tap, including a tap on the tab already
                // shown.
                replaceFragment(R.id.page, new CargoOrderTypeFragment());
                break;
            case R.id.tab_driver:
                replaceFragment(R.id.page, new DriverOrderListFragment());
                break;
            case R.id.tab_carrier:
                replaceFragment(R.id.page, CarrierCertificationFragment.newInstance());
                break;
            case R.id.tab_cargo_cert:
                replaceFragment(R.id.page, CargoCertificationFragment.newInstance());
                break;
        }
    }
}
