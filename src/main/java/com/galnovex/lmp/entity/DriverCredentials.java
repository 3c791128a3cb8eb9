/*
 * Holds a driver's profile, three credential documents and one review status code. isValidForm
 * checks the personal fields and every document before the form is accepted. The status codes mean
 * the same as in CarrierCredentials. Each document getter stamps a display name and copies this
 * record's status onto the document, so every document shows the same status.
 */
package com.galnovex.lmp.entity;

import android.text.TextUtils;

public class DriverCredentials extends Entity {
    public String credentialId;
    public String realName;
    public String rating;
    public String starLevel;
    public String nickName;
    public String phoneNum;
    public String avatar;
    public String issuanceOrgan;
    public String drvVehicleType;

    public SimpleCredentials divLicense;
    public SimpleCredentials qualificationCertificate;
    public SimpleCredentials idCard;

    public boolean isValidForm() {
        // Short-circuit order matters: each null check comes before that document's fields are
        // read. The phone must be exactly 11 characters. Each document needs a number and begin
        // and end dates that are not -1. The ID card needs image entries at positions 0 and 1,
        // while the driving licence and the qualification certificate need only position 0.
        if (TextUtils.isEmpty(realName)
                || TextUtils.isEmpty(phoneNum)
                || phoneNum.length() != 11
                || idCard == null
                || TextUtils.isEmpty(idCard.no)
                || idCard.beginDate == -1
                || idCard.endDate == -1
                || TextUtils.isEmpty(idCard.imageList.get(0))
                || TextUtils.isEmpty(idCard.imageList.get(1))
                || divLicense == null
                || TextUtils.isEmpty(divLicense.no)
                || divLicense.beginDate == -1
                || divLicense.endDate == -1
                || TextUtils.isEmpty(divLicense.imageList.get(0))
                || qualificationCertificate == null
                || TextUtils.isEmpty(qualificationCertificate.no)
                || qualificationCertificate.beginDate == -1
                || qualificationCertificate.endDate == -1
                || TextUtils.isEmpty(qualificationCertificate.imageList.get(0))
                || TextUtils.isEmpty(drvVehicleType)
                || TextUtils.isEmpty(issuanceOrgan)) {
            return false;
        }
        return true;
    }

    public String status;

    public boolean isAuthorised() {
        // Two codes count as authorised: "30" and "99".
        return "30".equals(status) || "99".equals(status);
    }

    public boolean isRejected() {
        return "90".equals(status);
    }

    public boolean isPending() {
        return "10".equals(status);
    }

    /**
     * Besides the name, the record-level status is copied onto the document, which the carrier
     * version does not do.
     */
    public SimpleCredentials getIdCard() {
        if (idCard != null) {
            idCard.name = "身份证";
            idCard.status = status;
        }
        return idCard;
    }

    public SimpleCredentials getDivLicense() {
        if (divLicense != null) {
            divLicense.name = "驾驶证";
            divLicense.status = status;
        }
        return divLicense;
    }

    public SimpleCredentials getQualificationCertificate() {
        if (qualificationCertificate != null) {
            qualificationCertificate.name = "从业资格证";
            qualificationCertificate.status = status;
        }
        return qualificationCertificate;
    }
}
