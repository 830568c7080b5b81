package com.braredor.manager.rater;

/**
 * Stored rater state that can be reset or read back as a boolean.
 */
public interface RaterPrefs {
    void reset();

    boolean read();
}
