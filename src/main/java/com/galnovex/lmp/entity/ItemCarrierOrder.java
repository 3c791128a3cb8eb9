package com.galnovex.lmp.entity;

/**
 * A carrier's order (the share of a cargo order designated to it), of which drivers take shares;
 * a row of the same shape as a cargo order's.
 */
public class ItemCarrierOrder extends ItemCargoOrder {
}
