/*
 * Lets observers watch search state as LiveData carrying a DataStore2.
 */
package com.braredor.model.viewmodel.community.search;

import androidx.lifecycle.LiveData;
import app.state.DataStore2;

public interface SearchStateHolder {
    LiveData<DataStore2> getState();
}
