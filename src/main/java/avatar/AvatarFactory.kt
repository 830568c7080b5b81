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
 * none until the state names the babysitter.
 */
interface AvatarFactory {
    fun createAvatar(state: PaymentPostSettleProxyState, config: RemoteUrls): AvatarUI?
}

class DefaultAvatarFactory(private val defaultConfig: RemoteUrls) : AvatarFactory {
    override fun createAvatar(state: PaymentPostSettleProxyState, config: RemoteUrls): AvatarUI? {
        val name = listOfNotNull(state.babysitterFirstName, state.babysitterLastName)
            .joinToString(" ").trim()
        if (name.isEmpty()) return null
        val image = ImageInfo.UserV2(name, state.babysitterCurrentPictureId)
        return CommonAvatarNameDataUI(ImageUrl(config.token, config.baseUrl, image), name)
    }
}
