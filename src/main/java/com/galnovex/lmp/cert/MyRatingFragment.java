/*
 * A display fragment whose two values travel in its arguments Bundle: newInstance stores them and
 * onInit puts them into the text view and the rating bar.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;

/**
 * The rating part of the certification page: the carrier's rating and its stars.
 */
public class MyRatingFragment extends BaseFragment {
    private static final String ARG_RATING = "RATING";
    private static final String ARG_STAR_LEVEL = "STAR_LEVEL";

    /**
     * Build it only through this factory; onInit reads getArguments() and expects both keys to be
     * there.
     */
    public static MyRatingFragment newInstance(String rating, int starLevel) {
        MyRatingFragment fragment = new MyRatingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RATING, rating);
        args.putInt(ARG_STAR_LEVEL, starLevel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The int star level widens to the float that setRating takes, so a level of 4 becomes a
     * rating of 4.0.
     */
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.rating)).setText(getArguments().getString(ARG_RATING));
        ((RatingBar) findViewById(R.id.star_level)).setRating(getArguments().getInt(ARG_STAR_LEVEL));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_rating;
    }
}
