package com.galnovex.lmp.entity;

/**
 * A receipt a driver sent for an order, with its check state: status "0" pending, "1" passed,
 * "2" returned for the reason given.
 */
public class Receipt extends Entity {
    public String count;
    public String containerNo;
    public String status;
    public String reason;
}
