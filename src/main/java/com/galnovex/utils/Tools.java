package com.galnovex.utils;

import android.view.View;
import android.widget.ScrollView;

public class Tools {
    public static class ViewGroup {
        /**
         * Scrolls so that view's top lies offset pixels below the scroller's top (a negative offset
         * leaves room above it).
         */
        public static void smoothScrollTo(ScrollView scroller, View view, int offset) {
            int top = 0;
            for (View v = view; v != null && v != scroller; v = (View) v.getParent()) {
                top += v.getTop();
            }
            scroller.smoothScrollTo(0, Math.max(0, top + offset));
        }
    }
}
