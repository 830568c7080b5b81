package com.braredor.manager.updater;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * createView builds into the given ViewGroup; getState returns an UpdateType, null when no update applies.
 */
public interface UpdateRenderer {
    UpdateType getState();

    void bind(FragmentActivity host);

    UpdateType createView(FragmentActivity host, ViewGroup viewGroup);
}
