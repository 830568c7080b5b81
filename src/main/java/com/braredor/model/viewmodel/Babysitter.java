/*
 * ViewModel holding a progress value in a MediatorLiveData typed as MutableLiveData; setProgress
 * clamps each value before publishing it.
 */
package com.braredor.model.viewmodel;

import androidx.lifecycle.ViewModel;

public final class Babysitter extends ViewModel {
    private final androidx.lifecycle.MutableLiveData<Float> progress = new androidx.lifecycle.MediatorLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Float> getProgress() {
        return this.progress;
    }

    // Clamps the value to [0, 1]
    public final void setProgress(float value) {
        androidx.lifecycle.MutableLiveData<Float> liveData = this.progress;
        // For example 1.4 becomes 1.0 and -0.2 becomes 0.0; NaN fails both comparisons and is
        // stored unchanged.
        Float clamped = value > 1.0F ? 1.0F : (value < 0.0F ? 0.0F : value);
        liveData.setValue(clamped);
    }
}
