package com.galnovex.lmp.entity;

/**
 * A vehicle the driver may carry an order with, as the vehicle picker returns it.
 */
public class ItemMyVehicle extends Entity {
    public String id;
    public String license;
    public String carryingCapacity;
}
