package com.galnovex.lmp.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One credential: its number, validity dates (epoch millis, -1 marks unset) and image URLs (slot 0
 * the front, slot 1 the back; "" marks not uploaded).
 */
public class SimpleCredentials extends Entity {
    public String name;
    public String no;
    public long beginDate = -1;
    public long endDate = -1;
    public List<String> imageList = new ArrayList<>(Arrays.asList("", ""));
    public String status;

    /**
     * The review state as a display text; "" while nothing has been submitted.
     */
    public String getStatus() {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "10":
            case "20":
                return "审核中";
            case "30":
            case "99":
                return "已认证";
            case "90":
                return "已驳回";
            default:
                return "";
        }
    }
}
