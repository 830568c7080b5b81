package com.braredor.kmm.ui;

/**
 * Empty abstract class with no members; it can only be subclassed.
 */
public abstract class InfoSection {
}
