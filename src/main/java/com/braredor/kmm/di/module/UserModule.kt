package com.braredor.kmm.di.module

import com.braredor.kmm.client.ConnectDeviceClient
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserAccessManager
import com.braredor.kmm.client.user.UserAddressManager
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
import com.braredor.kmm.client.user.UserSessionManager
import com.braredor.kmm.client.user.UserSsoManager
import com.braredor.kmm.client.user.UserSubscriptionManager
import com.braredor.kmm.client.user.UserSybebexManager
import com.braredor.kmm.client.user.datastore.AccessPreferences
import com.braredor.kmm.client.user.datastore.AddressPreferences
import com.braredor.kmm.client.user.datastore.BadgeTrustDataStore
import com.braredor.kmm.client.user.datastore.BankAccountDataStore
import com.braredor.kmm.client.user.datastore.BirthdayDataStore
import com.braredor.kmm.client.user.datastore.CharterStore
import com.braredor.kmm.client.user.datastore.ChildStore
import com.braredor.kmm.client.user.datastore.ControlPanelStore
import com.braredor.kmm.client.user.datastore.CreditCardDataStore
import com.braredor.kmm.client.user.datastore.EmployeeCompanyDataStore
import com.braredor.kmm.client.user.datastore.FacebookIdStore
import com.braredor.kmm.client.user.datastore.KycDataStore
import com.braredor.kmm.client.user.datastore.PictureIdStore
import com.braredor.kmm.client.user.datastore.PreferencesStore
import com.braredor.kmm.client.user.datastore.RoleStore
import com.braredor.kmm.client.user.datastore.SubscriptionPreferences
import com.braredor.kmm.client.user.datastore.SybebexPreferences
import com.braredor.kmm.client.user.datastore.SybebexPreferences2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The user side of the client, as deviceModule is the device side: each manager is a single bound
 * under its manager type, and the user client keeps them all in step with the current user.
 */
fun userModule(): Module {
    return module {
        single<UserBasicManager> { PreferencesStore(get()) }
        single<UserAccessManager> { AccessPreferences(get()) }
        single<UserAddressManager> { AddressPreferences(get(), get()) }
        single<UserBadgeTrustManager> { BadgeTrustDataStore(get(), get(), get()) }
        single<UserBankAccountManager> { BankAccountDataStore(get(), get()) }
        single<UserBirthdayManager> { BirthdayDataStore(get()) }
        single<UserCharterManager> { CharterStore(get(), get()) }
        single<UserChildManager> { ChildStore(get(), get()) }
        single<UserControlPanelManager> { ControlPanelStore(get(), get()) }
        single<UserCreditCardManager> { CreditCardDataStore(get(), get()) }
        single<UserEmployeeManager> { EmployeeCompanyDataStore(get(), get()) }
        single<UserSsoManager> { FacebookIdStore(get(), get()) }
        single<UserKycManager> { KycDataStore(get(), get()) }
        single<UserPictureManager> { PictureIdStore(get(), get(), get()) }
        single<UserRoleManager> { RoleStore(get(), get()) }
        single<UserSubscriptionManager> { SubscriptionPreferences(get(), get(), get(), get()) }
        single<UserSybebexManager> { SybebexPreferences(get(), get(), get()) }
        single<UserSessionManager> { SybebexPreferences2(get(), get()) }

        // The list keeps the order written here; UserClient finds the basic manager by its type.
        single<UserClient> {
            ConnectDeviceClient(
                get(),
                get(),
                listOf(
                    get<UserBasicManager>(),
                    get<UserAccessManager>(),
                    get<UserAddressManager>(),
                    get<UserBadgeTrustManager>(),
                    get<UserBankAccountManager>(),
                    get<UserBirthdayManager>(),
                    get<UserCharterManager>(),
                    get<UserChildManager>(),
                    get<UserControlPanelManager>(),
                    get<UserCreditCardManager>(),
                    get<UserEmployeeManager>(),
                    get<UserSsoManager>(),
                    get<UserKycManager>(),
                    get<UserPictureManager>(),
                    get<UserRoleManager>(),
                    get<UserSubscriptionManager>(),
                    get<UserSybebexManager>(),
                    get<UserSessionManager>(),
                ),
                get(),
                get(),
            )
        }
    }
}
