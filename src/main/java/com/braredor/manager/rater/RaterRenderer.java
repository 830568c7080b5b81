package com.braredor.manager.rater;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.CoroutineScope;

/**
 * Renders into a given container for a FragmentActivity, using a coroutine scope supplied by the
 * caller.
 */
public interface RaterRenderer {
    void render(FragmentActivity fragment, ViewGroup container, CoroutineScope scope);
}
