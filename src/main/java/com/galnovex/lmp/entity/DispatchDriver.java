package com.galnovex.lmp.entity;

/**
 * A driver of the carrier, as the driver picker returns it: the name shown and the number stored.
 */
public class DispatchDriver extends Entity {
    public String name;
    public String no;
}
