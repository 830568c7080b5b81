package com.braredor.manager.updater;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * createView builds into the given ViewGroup; getState returns a ContextService.
 */
public interface UpdateRenderer {
    ContextService getState();

    void bind(FragmentActivity host);

    ContextService createView(FragmentActivity host, ViewGroup viewGroup);
}
