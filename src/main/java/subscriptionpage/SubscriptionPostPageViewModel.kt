/*
 * Hosts the subscription post page as a ViewModel and hands SubscriptionPostPage the injected
 * Boolean preference controller and navigator, which its createStates uses to build the page
 * output.
 */
package subscriptionpage

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.page.PostPageNavigator
import com.braredor.kmm.feature.payment.subscription.post.page.SubscriptionPostPage
import kotlinx.coroutines.CoroutineScope
import store.PostPageController

class SubscriptionPostPageViewModel(
    private val hasLarmichettePreference: PostPageController<Boolean>,
    private val pageFactory: PostPageNavigator
) : ViewModel(), SubscriptionPostPage {

    /**
     * Delegates to createStates, inherited from SubscriptionPostPage, with the scope the caller
     * supplies.
     */
    fun createPage(input: SubscriptionPostPage.PostPageInput, scope: CoroutineScope): SubscriptionPostPage.PostPageOutput {
        return createStates(input, scope)
    }

    override val navigator: PostPageNavigator
        get() = pageFactory

    override val controller: PostPageController<Boolean>
        get() = hasLarmichettePreference

}
