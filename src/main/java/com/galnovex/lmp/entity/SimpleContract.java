package com.galnovex.lmp.entity;

/**
 * The contact person of one end of an order: loading, or unloading.
 */
public class SimpleContract {
    public String title;
    public String contacts;
    public String phone;

    public static SimpleContract createFrom(CargoOrderDetails obj, boolean unload) {
        SimpleContract ret = new SimpleContract();
        ret.title = unload ? "卸货联系人" : "装货联系人";
        ret.contacts = unload ? obj.unloadContacts : obj.loadContacts;
        ret.phone = unload ? obj.unloadCtsPhone : obj.loadCtsPhone;
        return ret;
    }
}
