package com.galnovex.lmp.entity;

/**
 * An address with its coordinates (text, as the server sends them); toString() is its display
 * text.
 */
public class AddressDetails extends Entity {
    public String province;
    public String city;
    public String area;
    public String address;
    public String latitude;
    public String longitude;

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{province, city, area, address}) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
