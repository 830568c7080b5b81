package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.service.AndroidReferrerReceiver;
import com.braredor.service.NotificationService;
import com.braredor.ui.DeeplinkActivity;
import com.braredor.ui.main.HomeActivity;
import com.braredor.ui.main.history.babysitter.applications.ApplicationsBabysitterFragment;
import com.braredor.ui.main.history.babysitter.confirmed.HistoryBookedFragment;
import com.braredor.ui.main.history.babysitter.passed.FennozoHistoryBSFragment;
import com.braredor.ui.main.history.parent.HistoryFailedParentFragment;
import com.braredor.ui.main.history.parent.HistorySuccessParentFragment;
import com.braredor.ui.main.home.babysitter.HomeBabysitterFragment;
import com.braredor.ui.main.home.parent.HomeParentFragment;

/**
 * The screens, receiver and service that BSApplication's component fills: each passes itself in.
 */
public interface ReceiverRegistry {
    void register(HomeParentFragment homeParentFragment);

    void register(HistoryBookedFragment historyBookedFragment);

    void register(ApplicationsBabysitterFragment applicationsBabysitterFragment);

    void inject(AndroidReferrerReceiver androidReferrerReceiver);

    void register(HistoryFailedParentFragment historyFailedParentFragment);

    void register(DeeplinkActivity deeplinkActivity);

    void inject(FennozoHistoryBSFragment fennozoHistoryBSFragment);

    void register(HistorySuccessParentFragment historySuccessParentFragment);

    void inject(NotificationService notificationService);

    void register(HomeBabysitterFragment homeBabysitterFragment);

    void register(HomeActivity homeActivity);

    /** The view model factory that the screens filled here share; the other screen components hand it on too. */
    ViewModelProvider.Factory getViewModelFactory();
}
