package com.braredor.ui.profile.field;

public interface ProfileFieldCallback {
    /**
     * Carries no data, so the receiver learns only that something changed.
     */
    default void notifyUpdated() {
        onFieldChanged();
    }

    /**
     * The name a screen overrides to hear of a change (the edit profile screen).
     */
    default void onFieldChanged() {
    }
}
