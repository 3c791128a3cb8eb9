package com.galnovex.lmp.entity;

/**
 * A cargo order as its details screens show it: the order and, for grab and bidding orders, the
 * milliseconds left until its deadline.
 */
public class CargoOrderDetails extends CargoOrder {
    public String timeLeft;
}
