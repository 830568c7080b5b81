package app.data.fetch;

import com.braredor.kmm.repository.data.getter.DataGetter;
import controlpanel.ControlPanelSource;
import kotlin.coroutines.Continuation;

public final class DataGetterFetcher implements ControlPanelSource {
    @Override
    public Object read(Continuation continuation) {
        return null;
    }

    @Override
    public Object map(DataGetter.GetterResult getterResult, Continuation continuation) {
        return getterResult.getData();
    }
}
