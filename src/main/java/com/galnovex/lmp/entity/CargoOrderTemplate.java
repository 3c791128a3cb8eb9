package com.galnovex.lmp.entity;

/**
 * A cargo order saved under a name, to fill a new order form from.
 */
public class CargoOrderTemplate extends Entity {
    public String name;
    public CargoOrder cargoOrder;
}
