/*
 * Implements ControlPanelSource without suspending: both methods return at once, the default fetch
 * with null and the request fetch with the data held in the given result.
 */
package app.remote.fetch;

import com.braredor.kmm.repository.data.getter.DataGetter;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import source.ControlPanelSource;

@SuppressWarnings({"all", "null"})
public final class DataGetterAdapter implements ControlPanelSource {

    @Override
    public Object fetchDefault(@NotNull Continuation continuation) {
        return null;
    }

    @Override
    public Object fetchFromRequest(@NotNull DataGetter.FetchResult data, @NotNull Continuation continuation) {
        return data.getData();
    }
}
