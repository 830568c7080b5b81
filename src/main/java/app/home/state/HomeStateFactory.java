package app.home.state;

import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetState;
import com.braredor.kmm.ui.Display;

import app.ui.loading.CommonLoadingData;

/**
 * Final method; each call returns a new Visibility instance.
 */
public abstract class HomeStateFactory {
    public final HomeBottomSheetState.Visibility visible() {
        return new HomeBottomSheetState.Visibility(new CommonLoadingData(Display.VISIBLE));
    }
}
