package com.galnovex.lmp.entity;

import java.io.Serializable;

/**
 * Base of the server's objects; they travel between screens as Serializable extras.
 */
public class Entity implements Serializable {
}
