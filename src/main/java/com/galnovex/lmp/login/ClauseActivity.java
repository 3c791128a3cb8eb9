/*
 * Shows a clause page in a WebView, chosen by the CLAUSE_TYPE extra. Type 1 loads one static page
 * and titles it from the optional "title" extra, or R.string.fu_wu_xie_yi when that extra is
 * missing. Type 2 loads another page with the fixed title R.string.yin_si_quan_bao_hu_xie_yi. Any
 * other value, including the default 0 when no extra is sent, loads nothing and sets no title.
 */
package com.galnovex.lmp.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

@Route(path = "/user/clause")
public class ClauseActivity extends ToolbarActivity {
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.showLeft(true);

        int type = getIntent().getIntExtra("CLAUSE_TYPE", 0);
        if (type == 1) {
            webView.loadUrl("http://203.0.113.10:8881/app/static/common/serviceAggrement.html");
            // Only type 1 reads the "title" extra; type 2 always uses its string resource.
            if(getIntent().getStringExtra("title")!=null) {
                toolbar.setTitle(getIntent().getStringExtra("title"));
            }else{
                toolbar.setTitle(getString(R.string.fu_wu_xie_yi));
            }
        } else if (type == 2) {
            webView.loadUrl("http://203.0.113.10:8881/app/static/common/privateagrement.html");
            toolbar.setTitle(getString(R.string.yin_si_quan_bao_hu_xie_yi));
        }
    }
}
