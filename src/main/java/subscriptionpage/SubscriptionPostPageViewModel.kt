package subscriptionpage

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.page.PostPageNavigator
import com.braredor.kmm.feature.payment.subscription.post.page.SubscriptionPostPage
import kotlinx.coroutines.CoroutineScope
import preferences.PostPageController

/**
 * Holds the page controller and navigator given at construction. createPage passes this object to
 * createStates together with the caller's input and scope.
 */
class SubscriptionPostPageViewModel(
    private val hasLarmichettePreference: PostPageController,
    private val pageFactory: PostPageNavigator
) : ViewModel(), SubscriptionPostPage {

    override fun createPage(input: SubscriptionPostPage.PostPageInput, scope: CoroutineScope): SubscriptionPostPage.PostPageOutput {
        return SubscriptionPostPage.SubscriptionPostStates.createStates(this, input, scope)
    }

    override fun getInput(): PostPageNavigator {
        return pageFactory
    }

    override fun getController(): PostPageController {
        return hasLarmichettePreference
    }

}
