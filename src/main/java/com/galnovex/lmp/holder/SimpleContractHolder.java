/*
 * Binds one contact section's title, name and phone. The layout holds several such sections, so
 * each holder is tied to one of them by its id.
 */
package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleContract;

/**
 * Shows one contact section (layout section_contract), the one with the given id under root.
 */
public class SimpleContractHolder {
    private final TextView title;
    private final TextView contacts;
    private final TextView phone;

    public SimpleContractHolder(View root, int sectionId) {
        // Every section uses the same child ids, so the lookup starts from this section to reach
        // its own views, not another section's.
        View section = root.findViewById(sectionId);
        title = section.findViewById(R.id.contacts_title);
        contacts = section.findViewById(R.id.contacts);
        phone = section.findViewById(R.id.contacts_phone);
    }

    public void bindData(SimpleContract model) {
        title.setText(model.title);
        contacts.setText(model.contacts);
        phone.setText(model.phone);
    }
}
