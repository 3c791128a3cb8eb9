package com.galnovex.lmp.entity;

import android.text.TextUtils;

/**
 * A cargo owner's credentials: the company, its legal person and logo, an ID card and a business
 * licence. Status codes as for carriers ("10" pending).
 */
public class CargoCredentials extends Entity {
    public String companyName;
    public String legalPerson;
    public String logo;
    public String status;

    public SimpleCredentials idCard;
    public SimpleCredentials busiLicense;

    /**
     * Needs a company name, a legal person, an ID card with a number, both dates set (-1 marks
     * unset) and both images, and a business licence with a number, both dates and its image.
     */
    public boolean isValidForm() {
        return !TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(legalPerson)
                && isComplete(idCard) && !TextUtils.isEmpty(idCard.imageList.get(1)) && isComplete(busiLicense);
    }

    private static boolean isComplete(SimpleCredentials cred) {
        return cred != null && !TextUtils.isEmpty(cred.no) && cred.beginDate != -1 && cred.endDate != -1
                && !TextUtils.isEmpty(cred.imageList.get(0));
    }

    /**
     * Stamps the display name onto the held object and returns that same object.
     */
    public SimpleCredentials getIdCard() {
        if (idCard != null) {
            idCard.name = "身份证";
        }
        return idCard;
    }

    public SimpleCredentials getBusiLicense() {
        if (busiLicense != null) {
            busiLicense.name = "营业执照";
        }
        return busiLicense;
    }
}
