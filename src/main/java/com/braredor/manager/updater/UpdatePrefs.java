package com.braredor.manager.updater;

/**
 * Stored update state that can be reset or read back as a long.
 */
public interface UpdatePrefs {
    void reset();

    long read();
}
