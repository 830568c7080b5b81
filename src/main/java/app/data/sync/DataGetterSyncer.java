/*
 * A second ControlPanelSource with the same behaviour as DataGetterFetcher: fetch hands back
 * getterResult's data unchanged, and getFallback always yields null.
 */
package app.data.sync;

import com.braredor.kmm.repository.data.getter.DataGetter;
import source.ControlPanelSource;
import kotlin.coroutines.Continuation;

public final class DataGetterSyncer implements ControlPanelSource {
    @Override
    public Object getFallback(Continuation continuation) {
        return null;
    }

    @Override
    public Object fetch(DataGetter.FetchResult getterResult, Continuation continuation) {
        return getterResult.getData();
    }
}
