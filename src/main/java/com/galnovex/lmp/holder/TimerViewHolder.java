package com.galnovex.lmp.holder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;

import java.util.Locale;

/**
 * Counts the time left down on the timer view, second by second, and tells the listener once it
 * has run out.
 */
public class TimerViewHolder {

    public interface TimeoutListener {
        void onTimeout();
    }

    private final TextView timer;
    private final TimeoutListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long end;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = end - SystemClock.elapsedRealtime();
            long seconds = Math.max(0, (left + 999) / 1000);
            timer.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (left <= 0) {
                listener.onTimeout();
            } else if (ViewCompat.isAttachedToWindow(timer)) {
                // next when the shown second changes; the screen's closing ends the countdown
                handler.postDelayed(this, (left - 1) % 1000 + 1);
            }
        }
    };

    public TimerViewHolder(View root, TimeoutListener listener) {
        timer = root.findViewById(R.id.timer);
        this.listener = listener;
    }

    /**
     * Starts the countdown. Its first step runs after the caller's binding, so a time already
     * run out reaches the listener after the buttons are set.
     */
    public void onBindView(long millisLeft) {
        end = SystemClock.elapsedRealtime() + millisLeft;
        handler.post(tick);
    }
}
