package com.galnovex.lmp.event;

/**
 * Posted after credentials were submitted; the certification page reloads on it.
 */
public class UpdateCertInfoEvent {
}
