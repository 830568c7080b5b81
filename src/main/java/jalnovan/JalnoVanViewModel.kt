/*
 * A ViewModel that satisfies TopbarComponent by handing back the injected TopbarMapper as its
 * mapper on every read.
 */
package jalnovan

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarComponent
import com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarMapper

class JalnoVanViewModel(
    private val topbarFactory: TopbarMapper
) : ViewModel(), TopbarComponent {

    override val mapper: TopbarMapper get() = topbarFactory
}
