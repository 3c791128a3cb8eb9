package com.galnovex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.base.BaseActivity;
import com.galnovex.base.Global;
import com.galnovex.lmp.global.OssUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked images ending in an add cell. The add cell asks its screen (a BaseActivity)
 * for an image; the screen hands the picked ones to addImages, which uploads each and keeps its
 * URL.
 */
public class MultiImageGridView extends GridLayout {
    private final List<String> urls = new ArrayList<>();

    public MultiImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
        TextView add = new TextView(context);
        add.setText("+");
        add.setTextSize(32);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.LTGRAY);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getContext()).selectImage();
            }
        });
        addView(add, cell());
    }

    private LayoutParams cell() {
        LayoutParams params = new LayoutParams();
        params.width = params.height = (int) (72 * getResources().getDisplayMetrics().density);
        params.setMargins(4, 4, 4, 4);
        return params;
    }

    /**
     * Uploads the images; each shows before the add cell once stored.
     */
    public void addImages(List<String> paths) {
        for (String path : paths) {
            OssUploader.uploadImage((BaseActivity) getContext(), path, new OssUploader.UploadListener() {
                @Override
                public void onSucess(String localPath, String url) {
                    ImageView image = new ImageView(getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Global.getInstance().displayLocalImage(getContext(), localPath, image);
                    addView(image, getChildCount() - 1, cell());
                    urls.add(url);
                }
            });
        }
    }

    /**
     * The uploaded images' URLs, in the order shown.
     */
    public List<String> getUrls() {
        return urls;
    }
}
