package com.braredor.manager.updater;

import android.view.ViewGroup;

import androidx.fragment.app.r_2;

/**
 * createView builds into the given ViewGroup; getState returns a ContextService.
 */
public interface UpdateRenderer {
    ContextService getState();

    void bind(r_2 host);

    ContextService createView(r_2 host, ViewGroup viewGroup);
}
