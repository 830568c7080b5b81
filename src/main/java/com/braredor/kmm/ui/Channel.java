package com.braredor.kmm.ui;

/**
 * Abstract class with no members, so it exists only to be subclassed.
 */
public abstract class Channel {
}
