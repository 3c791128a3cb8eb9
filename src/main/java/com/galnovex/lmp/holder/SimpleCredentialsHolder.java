package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.global.DateFormatHelper;

/**
 * Fills one credential section (layout include_credentials) found by its id in the root view:
 * name, number, validity dates and review status.
 */
public class SimpleCredentialsHolder {
    private final View section;
    private final TextView name;
    private final TextView no;
    private final TextView dates;
    private final TextView status;

    public SimpleCredentialsHolder(View root, int sectionId) {
        section = root.findViewById(sectionId);
        name = (TextView) section.findViewById(R.id.cred_name);
        no = (TextView) section.findViewById(R.id.cred_no);
        dates = (TextView) section.findViewById(R.id.cred_dates);
        status = (TextView) section.findViewById(R.id.cred_status);
    }

    /**
     * A credential never given hides its section.
     */
    public void bindData(SimpleCredentials cred) {
        if (cred == null) {
            section.setVisibility(View.GONE);
            return;
        }
        name.setText(cred.name);
        no.setText(cred.no);
        dates.setText(format(cred.beginDate) + " 至 " + format(cred.endDate));
        status.setText(cred.getStatus());
    }

    private static String format(long date) {
        String text = DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd);
        return text == null ? "" : text;
    }
}
