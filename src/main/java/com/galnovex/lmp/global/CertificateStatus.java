package com.galnovex.lmp.global;

import com.galnovex.utils.ParseUtil;

/**
 * Conversions of the certification data the server sends as text.
 */
public class CertificateStatus {
    /**
     * The number of whole stars of a star level such as "4" or "4.5"; 0 for none or unreadable.
     */
    public static int getStarLevelInt(String starLevel) {
        return (int) ParseUtil.parseDouble(starLevel);
    }
}
