/*
 * STAND-IN for the date/time picker library com.bigkoo.pickerview, which no registry serves.
 * Only what the app calls; the dialog is made of the framework's own pickers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
