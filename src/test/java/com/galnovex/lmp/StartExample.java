package com.galnovex.lmp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * README's start: the stand-in server, then the manifest's launcher screen in the app's host
 * (Robolectric); writes a screenshot to target/start.png and prints the texts the screen shows.
 * Then logs in there with the seed account and does the same for the screen that opens
 * (target/main.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = show(launcher, "start");
        ((TextView) login.findViewById(R.id.account)).setText("carrier01");
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
        show(shadowOf(login).getNextStartedActivity(), "main");
    }

    private static Activity show(Intent intent, String name) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        TestSupport.settle();
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        FileOutputStream out = new FileOutputStream("target/" + name + ".png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: target/" + name + ".png\ntexts: " + TestSupport.texts(screen));
        return activity;
    }
}
