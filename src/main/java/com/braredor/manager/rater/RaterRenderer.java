package com.braredor.manager.rater;

import android.view.ViewGroup;

import androidx.fragment.app.r_2;

import kotlinx.coroutines.l0_2;

public interface RaterRenderer {
    /**
     * Implementations draw into the given container for the given fragment and scope.
     */
    void render(r_2 fragment, ViewGroup container, l0_2 scope);
}
