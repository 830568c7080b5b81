/*
 * Exposes user-side client objects, one open method per type, each resolving that type from the
 * KoinApplication passed in. The class keeps no state, so a call with a different KoinApplication
 * resolves from that container. Whether repeated calls return the same object depends on how each
 * type is declared in Koin, and any lookup throws if its type has no Koin definition.
 */
package app.di12

import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserAccessManager
import com.braredor.kmm.client.user.UserAddressManager
import com.braredor.kmm.client.user.UserSybebexManager
import com.braredor.kmm.client.user.UserBadgeTrustManager
import com.braredor.kmm.client.user.UserBankAccountManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserBirthdayManager
import com.braredor.kmm.client.user.UserCharterManager
import com.braredor.kmm.client.user.UserChildManager
import com.braredor.kmm.client.user.UserControlPanelManager
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.kmm.client.user.UserEmployeeManager
import com.braredor.kmm.client.user.UserKycManager
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.client.user.UserSsoManager
import com.braredor.kmm.client.user.UserSessionManager
import com.braredor.kmm.client.user.UserSubscriptionManager
import org.koin.core.KoinApplication

/**
 * Both the class and every method are open, so a subclass can override one lookup, for instance to
 * return its own object, while the others still go to Koin.
 */
open class KoinUserServices {

    open fun getUserAccessManager(koin: KoinApplication) = koin.koin.get<UserAccessManager>()

    open fun getUserAddressManager(koin: KoinApplication) = koin.koin.get<UserAddressManager>()

    open fun getUserSybebexManager(koin: KoinApplication) = koin.koin.get<UserSybebexManager>()

    open fun getUserBadgeTrustManager(koin: KoinApplication) = koin.koin.get<UserBadgeTrustManager>()

    open fun getUserBankAccountManager(koin: KoinApplication) = koin.koin.get<UserBankAccountManager>()

    open fun getUserBasicManager(koin: KoinApplication) = koin.koin.get<UserBasicManager>()

    open fun getUserBirthdayManager(koin: KoinApplication) = koin.koin.get<UserBirthdayManager>()

    open fun getUserCharterManager(koin: KoinApplication) = koin.koin.get<UserCharterManager>()

    open fun getUserChildManager(koin: KoinApplication) = koin.koin.get<UserChildManager>()

    /**
     * The only lookup here whose name does not echo its type: it returns the UserClient itself,
     * not a manager.
     */
    open fun getClientService(koin: KoinApplication) = koin.koin.get<UserClient>()

    open fun getUserControlPanelManager(koin: KoinApplication) = koin.koin.get<UserControlPanelManager>()

    open fun getUserCreditCardManager(koin: KoinApplication) = koin.koin.get<UserCreditCardManager>()

    open fun getUserEmployeeManager(koin: KoinApplication) = koin.koin.get<UserEmployeeManager>()

    open fun getUserKycManager(koin: KoinApplication) = koin.koin.get<UserKycManager>()

    open fun getUserPictureManager(koin: KoinApplication) = koin.koin.get<UserPictureManager>()

    open fun getUserRoleManager(koin: KoinApplication) = koin.koin.get<UserRoleManager>()

    open fun getUserSsoManager(koin: KoinApplication) = koin.koin.get<UserSsoManager>()

    open fun getUserSessionManager(koin: KoinApplication) = koin.koin.get<UserSessionManager>()

    /**
     * As with the others, the return type is inferred from the generic argument of get, so
     * changing that argument changes the public signature.
     */
    open fun getUserSubscriptionManager(koin: KoinApplication) = koin.koin.get<UserSubscriptionManager>()

}
