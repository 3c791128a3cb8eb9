package com.galnovex.lmp.entity;

/**
 * A cargo owner's credentials: the members of a carrier's that the cargo forms use (company, legal
 * person, logo, ID card, business licence, status and the form's rule).
 */
public class CargoCredentials extends CarrierCredentials {
}
