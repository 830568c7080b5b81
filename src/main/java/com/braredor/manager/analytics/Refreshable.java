package com.braredor.manager.analytics;

/**
 * One-method contract for objects that can be told to refresh.
 */
public interface Refreshable {
    void refresh();
}
