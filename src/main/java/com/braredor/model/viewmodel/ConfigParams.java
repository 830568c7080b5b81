/*
 * ViewModelProvider.Factory backed by a map from view model class to Provider; create resolves a
 * provider for the requested class and returns the ViewModel it supplies, throwing
 * IllegalArgumentException when no entry fits.
 */
package com.braredor.model.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Iterator;
import java.util.Map;

public class ConfigParams implements ViewModelProvider.Factory {
    private final Map map;

    public ConfigParams(Map map) {
        this.map = map;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras creationExtras) {
        // This overload hands off to the interface default with this factory and the extras.
        return ViewModelProvider.Factory.super.create(modelClass, creationExtras);
    }

    @Override
    public ViewModel create(Class modelClass) {
        javax.inject.Provider creator = (javax.inject.Provider) this.map.get(modelClass);
        // No exact match: fall back to the first registered class assignable to the requested one
        if (creator == null) {
            // Search follows the map's iteration order, so when several registered subtypes match,
            // which one wins depends on the Map implementation passed in.
            Iterator iterator = this.map.entrySet().iterator();

            while(true) {
                if (!iterator.hasNext()) {
                    break;
                }

                Map.Entry entry = (Map.Entry)iterator.next();
                if (modelClass.isAssignableFrom((Class)entry.getKey())) {
                    creator = (javax.inject.Provider) entry.getValue();
                    break;
                }
            }
        }

        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        } else {
            try {
                return (ViewModel)creator.get();
            } catch (Exception e) {
                // Every exception from the provider, unchecked ones included, is rewrapped in a
                // RuntimeException that keeps the original as its cause.
                throw new RuntimeException(e);
            }
        }
    }
}
