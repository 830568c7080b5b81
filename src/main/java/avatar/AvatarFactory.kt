package avatar

import app.payment.PaymentPostSettleProxyState
import avatar.ui.CommonAvatarNameDataUI
import com.braredor.kmm.client.remote.RemoteUrls
import image.ImageInfo
import image.ImageUrl

/** The settle screen's avatar, under the name the avatar combiner gives it. */
typealias AvatarUI = AvatarDataUI

/**
 * Builds the settle screen's avatar (the babysitter's picture and name) from the proxy state;
 * an empty one while the state names no babysitter, so that the page's loading and info views show.
 */
interface AvatarFactory {
    fun createAvatar(state: PaymentPostSettleProxyState, config: RemoteUrls): AvatarUI?
}

class DefaultAvatarFactory(private val defaultConfig: RemoteUrls) : AvatarFactory {
    override fun createAvatar(state: PaymentPostSettleProxyState, config: RemoteUrls): AvatarUI? {
        val name = listOfNotNull(state.babysitterFirstName, state.babysitterLastName)
            .joinToString(" ").trim()
        val image = ImageInfo.UserV2(name, state.babysitterCurrentPictureId)
        return CommonAvatarNameDataUI(ImageUrl(config.token, config.baseUrl, image), name)
    }
}
