package app.home.state;

import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetState;
import com.braredor.kmm.ui.Display;

import app.ui.loading.CommonLoadingData;

/**
 * Final method; each call returns a new load state, shown.
 */
public abstract class HomeStateFactory {
    public final HomeBottomSheetState.LoadState createDestinationState() {
        return new HomeBottomSheetState.LoadState(new CommonLoadingData(Display.VISIBLE));
    }
}
