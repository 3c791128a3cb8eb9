/*
 * Robolectric test that logs in as a carrier account, builds the main activity and clicks its tabs
 * in turn, checking after each click which fragment fills the page container and, for the first
 * and last tab, that the tab is selected.
 */
package com.galnovex.lmp.main;

import static com.galnovex.lmp.TestSupport.settle;
import static com.galnovex.lmp.TestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.galnovex.lmp.R;
import com.galnovex.lmp.TestSupport;
import com.galnovex.lmp.cargo.CargoOrderTypeFragment;
import com.galnovex.lmp.cert.CarrierCertificationFragment;
import com.galnovex.lmp.driver.DriverOrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void tabsShowTheHomePages() throws Exception {
        // Done before the activity is built, because setup() takes the activity through create,
        // start and resume straight away.
        TestSupport.login("carrier01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(page(main) instanceof CargoOrderTypeFragment);
        assertTrue(main.findViewById(R.id.tab_cargo).isSelected());

        main.findViewById(R.id.tab_driver).performClick();
        // The check waits for settle(), because a commit()ed fragment transaction runs later, so
        // reading the manager right after the click could still find the old page.
        settle();
        assertTrue(page(main) instanceof DriverOrderListFragment);

        main.findViewById(R.id.tab_carrier).performClick();
        settle();
        assertTrue(page(main) instanceof CarrierCertificationFragment);
        assertTrue(texts(page(main).getView()).contains("资质信息"));
        assertTrue(main.findViewById(R.id.tab_carrier).isSelected());
    }

    /**
     * Gives the fragment now in the R.id.page container, or null if none is there, in which case
     * each instanceof check fails.
     */
    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.page);
    }
}
