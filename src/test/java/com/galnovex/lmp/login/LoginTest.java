/*
 * Exercises the login screen under Robolectric against the server started in setUp. setUp also
 * registers a Logins subscriber on the default EventBus to capture the last LoginEvent, and builds
 * the launcher activity as LoginActivity. tearDown unregisters the subscriber. page returns
 * whichever fragment sits in R.id.fragment, view finds a TextView in it, and click taps and idles
 * the main looper, so tests call settle() themselves for request answers. The tests cover both
 * login pages, their enabling rules, the captcha countdown, dropping answers after a page switch,
 * and the clause pages.
 */
package com.galnovex.lmp.login;

import static com.galnovex.lmp.TestSupport.settle;
import static com.galnovex.lmp.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.galnovex.event.LoginEvent;
import com.galnovex.lmp.R;
import com.galnovex.lmp.TestSupport;
import com.galnovex.lmp.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.Accounts;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity activity;

    /**
     * last stays null until a LoginEvent is posted. The page-switch test relies on this to show
     * that no login went through.
     */
    public static class Logins {
        LoginEvent last;

        @Subscribe
        public void on(LoginEvent event) {
            last = event;
        }
    }

    private final Logins logins = new Logins();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        EventBus.getDefault().register(logins);
        // The launcher screen is the login screen, on its account/password page
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only a launcher that is LoginActivity gets a class here. Any other launcher leaves null,
        // so no other screen is ever tested as the login screen.
        activity = (LoginActivity) Robolectric.buildActivity(launcher.getComponent().getClassName().equals(LoginActivity.class.getName())
                ? LoginActivity.class : null, launcher).setup().get();
    }

    @After
    public void tearDown() {
        // The default EventBus outlives each test. Without this, earlier Logins instances would
        // keep receiving events.
        EventBus.getDefault().unregister(logins);
    }

    private Fragment page() {
        // The fragment is read afresh on each call because switching pages replaces what
        // R.id.fragment holds.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private TextView view(int id) {
        return (TextView) page().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsAccountPasswordPage() {
        assertTrue(page() instanceof APLoginFragment);
        assertTrue(texts(page().getView()).contains("账号/手机号"));
    }

    @Test
    public void accountPasswordLogin() throws Exception {
        view(R.id.account).setText("carrier01");
        // A wrong password shows the error toast and leaves the screen open.
        view(R.id.password).setText("654321");
        click(R.id.submit);
        settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        view(R.id.password).setText("123456");
        click(R.id.submit);
        settle();
        // The event's data maps back to carrier01, MainActivity is started and the login screen
        // finishes.
        assertEquals("carrier01", Accounts.accountOf(logins.last.data));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitNeedsFourAndSixCharacters() {
        // Submit needs at least four account characters and six password characters, so "abc" and
        // "12345" each disable it.
        view(R.id.account).setText("abc");
        view(R.id.password).setText("123456");
        assertFalse(view(R.id.submit).isEnabled());
        view(R.id.account).setText("abcd");
        assertTrue(view(R.id.submit).isEnabled());
        view(R.id.password).setText("12345");
        assertFalse(view(R.id.submit).isEnabled());
    }

    @Test
    public void phoneCaptchaLoginWithCountdown() throws Exception {
        click(R.id.goto_login_pc);
        String phone = "13912345678";
        view(R.id.phone).setText(phone);
        view(R.id.captcha).setText("123456");
        assertTrue(view(R.id.submit).isEnabled());
        // A 10-digit phone disables submit, and tapping for a captcha sends nothing for it.
        view(R.id.phone).setText("1391234567");
        assertFalse(view(R.id.submit).isEnabled());
        click(R.id.get_captcha);
        settle();
        assertEquals(null, Accounts.captchaSentTo("1391234567"));

        view(R.id.phone).setText(phone);
        click(R.id.get_captcha);
        settle();
        String code = Accounts.captchaSentTo(phone);
        assertNotNull(code);
        // A sent code turns the button into a countdown from 60 and disables it.
        assertEquals("60", view(R.id.get_captcha).getText().toString());
        assertFalse(view(R.id.get_captcha).isEnabled());
        // no second request while the countdown runs
        click(R.id.get_captcha);
        settle();
        assertEquals(code, Accounts.captchaSentTo(phone));
        // After 30 s the button reads 30. After 31 s more the countdown is over, the label returns
        // and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals("30", view(R.id.get_captcha).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertEquals("获取验证码", view(R.id.get_captcha).getText().toString());
        assertTrue(view(R.id.get_captcha).isEnabled());

        // Picks a six-digit code that surely differs from the one sent.
        view(R.id.captcha).setText(code.equals("000000") ? "000001" : "000000");
        click(R.id.submit);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        view(R.id.captcha).setText(code);
        click(R.id.submit);
        settle();
        assertEquals(phone, Accounts.accountOf(logins.last.data));
        assertTrue(activity.isFinishing());
    }

    /** Taps, then leaves for the other page at once, before the answer comes. */
    private void tapAndLeave(int id) {
        // The page is noted before the tap so the activity leaves for the other page.
        // executePendingTransactions makes the switch happen before settle() delivers any answer.
        boolean pc = page() instanceof PCLoginFragment;
        view(id).performClick();
        if (pc) {
            activity.gotoAPLogin();
        } else {
            activity.gotoPCLogin();
        }
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void switchesBetweenPages() throws Exception {
        click(R.id.goto_login_pc);
        assertTrue(page() instanceof PCLoginFragment);
        click(R.id.goto_login_ap);
        assertTrue(page() instanceof APLoginFragment);

        // answers that come after their page is left are dropped
        view(R.id.account).setText("carrier01");
        view(R.id.password).setText("123456");
        tapAndLeave(R.id.submit);
        settle();
        // A phone starting with 2 is refused when tapped, so its toast appears even though the
        // page is left at once.
        view(R.id.phone).setText("23912345678");
        view(R.id.captcha).setText("123456");
        tapAndLeave(R.id.get_captcha);
        settle();
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
        click(R.id.goto_login_pc);
        String phone = "13912345670";
        view(R.id.phone).setText(phone);
        click(R.id.get_captcha);
        settle();
        // A valid sent code is used, so only leaving the page can stop this login.
        view(R.id.captcha).setText(Accounts.captchaSentTo(phone));
        tapAndLeave(R.id.submit);
        settle();
        // No LoginEvent was posted, the activity did not finish, and the account/password page is
        // showing.
        assertNull(logins.last);
        assertFalse(activity.isFinishing());
        assertTrue(page() instanceof APLoginFragment);
    }

    @Test
    public void clausePages() throws Exception {
        click(R.id.agreement);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        // The agreement link starts ClauseActivity, which is built here from that Intent and shows
        // the service agreement in its web view.
        assertEquals(ClauseActivity.class.getName(), agreement.getComponent().getClassName());
        ClauseActivity clause = Robolectric.buildActivity(ClauseActivity.class, agreement).setup().get();
        assertTrue(texts(clause.getRootView()).contains("服务协议"));
        assertEquals("http://203.0.113.10:8881/app/static/common/serviceAggrement.html", shadowOf(clause.webView).getLastLoadedUrl());

        click(R.id.privacy);
        // The privacy link opens the same activity with the privacy agreement's title.
        clause = TestSupport.open(activity, ClauseActivity.class);
        assertTrue(texts(clause.getRootView()).contains("隐私权保护协议"));
    }
}
