package com.galnovex.lmp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

import com.galnovex.event.LoginEvent;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;
import com.galnovex.net.NoDataResponse;
import com.galnovex.widget.PickListActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import standin.Accounts;
import standin.StandInServer;

/**
 * Test helpers: the stand-in server in-process at the address the app's setting names, and
 * waiting for requests to answer.
 */
public class TestSupport {
    /** a callback that takes the answer and does nothing with it */
    public static final HttpCallback<NoDataResponse> IGNORE = new HttpCallback<NoDataResponse>() {
        @Override
        public void onDataReturn(NoDataResponse data) {
        }
    };

    public static void startServer() throws Exception {
        StandInServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    /**
     * Runs the main looper until no request is in flight and nothing is left to run.
     */
    public static void settle() throws InterruptedException {
        for (int wait = 0; wait < 2000; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (HttpClient.getClient().dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (HttpClient.getClient().dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("requests still running");
    }

    /**
     * Logs in as the login page does: the token reaches the app through LoginEvent.
     */
    public static void login(final String account, String password) throws Exception {
        startServer();
        CommonApi.getInstance().login(account, password, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                EventBus.getDefault().post(new LoginEvent("AP", account, response.data));
            }
        });
        settle();
    }

    /**
     * Stands for a screen of the rest of the program (not in this project): routing to it starts
     * this placeholder, so a test sees what was handed on to it.
     */
    public static class OutsideScreen extends Activity {
    }

    public static void routeOutside(final String path) {
        ARouter.getInstance().addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, OutsideScreen.class, path, path.split("/")[1], 0, 0));
            }
        });
    }

    /**
     * Opens, as the system would, the screen that the caller started last (it must be screen), and
     * lets it load.
     */
    public static <T extends Activity> T open(Activity caller, Class<T> screen) throws Exception {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        settle();
        return opened;
    }

    /**
     * Hands the result of a screen that open() gave back to its caller, as the system does.
     */
    public static void back(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On the pick list that the caller started last, taps the row showing label; hands the pick
     * back.
     */
    public static void pickRow(Activity caller, Class<? extends PickListActivity<?>> screen, String label) throws Exception {
        PickListActivity<?> opened = open(caller, screen);
        ListView list = opened.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
                list.performItemClick(null, i, i);
                back(caller, opened);
                return;
            }
        }
        throw new AssertionError("no row " + label + " in " + list.getCount());
    }

    /**
     * Shows a page (a fragment the main screen hosts) in a plain activity of the app's theme.
     */
    public static <T extends Fragment> T host(T page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * Picks a moment in the date/time picker dialog shown last (month from 1) and confirms it.
     */
    public static void pick(int year, int month, int day, int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            View picker = content.getChildAt(i);
            if (picker instanceof DatePicker) {
                ((DatePicker) picker).updateDate(year, month - 1, day);
            } else if (picker instanceof TimePicker) {
                ((TimePicker) picker).setCurrentHour(hour);
                ((TimePicker) picker).setCurrentMinute(minute);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int phones;

    /**
     * A phone no account has yet.
     */
    public static String newPhone() {
        return String.format("137%08d", ++phones);
    }

    /**
     * Logs a new phone in by captcha, which makes its account, as the login page does; answers the
     * phone.
     */
    public static String loginNewPhone() throws Exception {
        startServer();
        final String phone = newPhone();
        CommonApi.getInstance().requestLoginCaptcha(phone, IGNORE);
        settle();
        CommonApi.getInstance().loginPC(phone, Accounts.captchaSentTo(phone), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                EventBus.getDefault().post(new LoginEvent("PC", phone, response.data));
            }
        });
        settle();
        return phone;
    }

    /**
     * Taps a view and lets the click's work run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Chooses an item of the list dialog shown last.
     */
    public static void choose(int item) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps view, chooses the camera and answers as the camera screen does, with a picture whose
     * file carries text (the fields the OCR stand-in finds); waits for the upload. Answers the file.
     */
    public static File upload(Activity screen, View view, String text) throws Exception {
        click(view);
        choose(0);
        File picture = File.createTempFile("picture", ".jpg");
        Files.write(picture.toPath(), text.getBytes(StandardCharsets.UTF_8));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("PATH", picture.getPath()));
        settle();
        return picture;
    }

    /**
     * Fills a credential part: number, dates 2020-01-01 to 2030-01-01, then uploads its images.
     */
    public static void fill(Fragment part, String no, int... images) throws Exception {
        View view = part.getView();
        ((TextView) view.findViewById(R.id.no)).setText(no);
        click(view.findViewById(R.id.start_date));
        pick(2020, 1, 1, 0, 0);
        click(view.findViewById(R.id.end_date));
        pick(2030, 1, 1, 0, 0);
        for (int image : images) {
            upload(part.getActivity(), view.findViewById(image), "");
        }
    }

    /**
     * Every text and hint shown under view, one string.
     */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            TextView text = (TextView) view;
            all.append(text.getText()).append('|').append(text.getHint() == null ? "" : text.getHint() + "|");
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
