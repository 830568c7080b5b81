package com.braredor.ui.profile.field;

public interface ProfileFieldCallback {
    /**
     * Carries no data, so the receiver learns only that something changed.
     */
    void notifyUpdated();
}
