package app.navigation;

import app.navigation2.PostReviewNavigator;
import app.navigation2.StuckNavigator;
import app.navigation2.SybebexNavigator;
import com.braredor.kmm.client.user.UserCreditCardManager;
import com.braredor.kmm.client.user.UserRoleManager;
import com.braredor.manager.updater.UpdateRenderer;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the home screen's actions (an InstalledReviewNavigator) from the sybebex, review and
 * stuck routers, the updater and the credit card and role managers, read on each get().
 */
public final class HomeViewActionsFactory implements Factory<HomeViewActions> {
    private final Provider sybebexNavigator;
    private final Provider reviewNavigator;
    private final Provider stuckNavigator;
    private final Provider updateRenderer;
    private final Provider userCreditCardManager;
    private final Provider userRoleManager;

    public HomeViewActionsFactory(Provider sybebexNavigator, Provider reviewNavigator, Provider stuckNavigator, Provider updateRenderer, Provider userCreditCardManager, Provider userRoleManager) {
        this.sybebexNavigator = sybebexNavigator;
        this.reviewNavigator = reviewNavigator;
        this.stuckNavigator = stuckNavigator;
        this.updateRenderer = updateRenderer;
        this.userCreditCardManager = userCreditCardManager;
        this.userRoleManager = userRoleManager;
    }

    public static HomeViewActionsFactory create(Provider sybebexNavigator, Provider reviewNavigator, Provider stuckNavigator, Provider updateRenderer, Provider userCreditCardManager, Provider userRoleManager) {
        return new HomeViewActionsFactory(sybebexNavigator, reviewNavigator, stuckNavigator, updateRenderer, userCreditCardManager, userRoleManager);
    }

    @Override
    public HomeViewActions get() {
        return new InstalledReviewNavigator((SybebexNavigator) sybebexNavigator.get(), (PostReviewNavigator) reviewNavigator.get(), (StuckNavigator) stuckNavigator.get(), (UpdateRenderer) updateRenderer.get(), (UserCreditCardManager) userCreditCardManager.get(), (UserRoleManager) userRoleManager.get());
    }
}
