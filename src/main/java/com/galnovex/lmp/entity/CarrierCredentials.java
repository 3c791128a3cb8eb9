/*
 * Holds a carrier's profile and its three credential documents, together with a review status
 * code. isValidForm checks only the company name and the ID card. The status helpers treat "30" or
 * "99" as authorised, "90" as rejected and "10" as pending. Each document getter stamps a fixed
 * display name onto the stored object before returning it.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

public class CarrierCredentials extends Entity {
    public String credentialId;
    public String identityType;
    public String rating;
    public String starLevel;
    public String companyName;
    public String legalPerson;
    public String logo;
    public String avatar;
    public String nickName;
    public int vehicles;
    public int drivers;

    public SimpleCredentials roadTransportLicense;
    public SimpleCredentials busiLicense;
    public SimpleCredentials idCard;

    public boolean isValidForm() {
        // The ID card needs a number, both dates set (not -1), and non-empty entries at image
        // positions 0 and 1, so imageList must hold at least two items.
        if (TextUtils.isEmpty(companyName) || idCard == null || TextUtils.isEmpty(idCard.no) || idCard.beginDate == -1 || idCard.endDate == -1 || TextUtils.isEmpty(idCard.imageList.get(0)) || TextUtils.isEmpty(idCard.imageList.get(1))) {
            return false;
        }
        return true;
    }

    public String status;

    public boolean isAuthorised() {
        return "30".equals(status) || "99".equals(status);
    }

    public boolean isRejected() {
        return "90".equals(status);
    }

    public boolean isPending() {
        return "10".equals(status);
    }

    /**
     * The name is written into the shared document object on every call, so any earlier value of
     * idCard.name is overwritten.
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

    public SimpleCredentials getRoadTransportLicense() {
        if (roadTransportLicense != null) {
            roadTransportLicense.name = "道路运输许可证";
        }
        return roadTransportLicense;
    }
}
