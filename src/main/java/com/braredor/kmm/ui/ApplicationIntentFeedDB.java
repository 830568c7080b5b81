package com.braredor.kmm.ui;

/**
 * Empty abstract type declaring no members; direct instantiation is impossible, only subclassing.
 */
public abstract class ApplicationIntentFeedDB {
}
