package com.galnovex.lmp.global;

/**
 * Display labels of cargo order statuses (codes as in ItemCargoOrder).
 */
public class Status {
    public static String getCargoOrderStatusStr(String status, Constant.DistMode mode) {
        if (status == null) {
            return "未知";
        }
        switch (status) {
            case "10":
                return "待审核";
            case "90":
                return "审核退回";
            case "20":
                // what is under way depends on how the order is given out
                switch (mode) {
                    case GrabSingle:
                        return "抢单中";
                    case Bidding:
                        return "竞价中";
                    default:
                        return "指派中";
                }
            case "22":
                return "待确认";
            case "30":
                return "运输中";
            case "40":
            case "50":
                return "已完成";
            default:
                return "未知";
        }
    }
}
