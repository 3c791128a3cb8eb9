/*
 * Represents one row in a driver-order list, with load and unload addresses, goods, a status code
 * and a container flag kept as strings. isPreLoad tests for status "20", and ifContainer tests the
 * flag for "1". dummy builds a sample in status "30" with two addresses and no count.
 */
package com.galnovex.lmp.entity;

public class ItemDriverOrder extends Entity {

    public String no;
    public AddressDetails loadAddress;
    public AddressDetails unloadAddress;
    public String goodsName;
    public String count;
    public String unit;
    public String status;
    public String completeDate;
    public String ifContainer;

    public static ItemDriverOrder dummy() {
        ItemDriverOrder ret = new ItemDriverOrder();
        ret.no = "4647457457456";
        ret.goodsName = "龟苓膏";
        ret.unit = "吨";
        ret.status = "30";
        ret.loadAddress = new AddressDetails();
        ret.loadAddress.province = "北京市";
        ret.loadAddress.city = "北京市";
        ret.loadAddress.area = "东城区";
        ret.loadAddress.address = "123";

        ret.unloadAddress = new AddressDetails();
        ret.unloadAddress.province = "北京市";
        ret.unloadAddress.city = "北京市";
        ret.unloadAddress.area = "西城区";
        ret.unloadAddress.address = "321";

        return ret;
    }

    public boolean isPreLoad() {
        // Only the exact code "20" counts as pre-load.
        return "20".equals(status);
    }

    public boolean ifContainer() {
        // The method shares the field's name but returns a boolean. Only the exact string "1" is
        // true; null or any other value is false.
        return "1".equals(ifContainer);
    }
}
