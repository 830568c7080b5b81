/*
 * Implements ControlPanelSource by passing data straight through: fetch returns the data held in
 * the given FetchResult, and getFallback always returns null.
 */
package app.data.fetch;

import com.braredor.kmm.repository.data.getter.DataGetter;
import source.ControlPanelSource;
import kotlin.coroutines.Continuation;

public final class DataGetterFetcher implements ControlPanelSource {
    @Override
    public Object getFallback(Continuation continuation) {
        return null;
    }

    @Override
    public Object fetch(DataGetter.FetchResult getterResult, Continuation continuation) {
        return getterResult.getData();
    }
}
