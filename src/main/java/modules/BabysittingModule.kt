package modules

import android.app.Application
import androidx.lifecycle.LiveData
import app.fetch.DataResource.Companion.isSuccess
import app.model.InfoList
import app.model.User
import com.braredor.BaseApplication
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import prefs.ChildIdsStore
import prefs.FavoriteIdsStore
import prefs.PrefsBase
import prefs.PriceUnitStore
import prefs.StartAddressStore

/**
 * The sybebex post flow's saved choices (SybebexComponent): each store reads the signed-in user's
 * children, addresses and favourites as they stand when it asks.
 */
class BabysittingModule {

    /** The ids of the favourite babysitters the user's favourite list last loaded. */
    private var favoriteIds: List<Int>? = null

    private val favoritesWatch by lazy {
        appComponent().notificationChannel.getFlow.onEach { result ->
            if (!result.isSuccess()) return@onEach
            favoriteIds = (result.data as? InfoList)?.data?.mapNotNull { (it as? User)?.id } ?: return@onEach
        }.launchIn(UserClient.scope)
    }

    fun provideCache(application: Application): PrefsBase = PrefsBase(application)

    fun providePriceUnitStore(application: Application): PriceUnitStore = PriceUnitStore(application)

    fun provideChildIdsStore(application: Application): ChildIdsStore =
        ChildIdsStore(application, CurrentValue { appComponent().userStateMachine.childIds })

    fun provideStartAddressStore(application: Application): StartAddressStore =
        StartAddressStore(
            application,
            CurrentValue { appComponent().userAccount.addressIds },
            CurrentValue { appComponent().userAccount.currentAddressId }
        )

    fun provideFavoriteIdsStore(application: Application): FavoriteIdsStore {
        favoritesWatch
        return FavoriteIdsStore(application, CurrentValue { favoriteIds })
    }

    private fun appComponent() = BaseApplication.instance.appComponent

    /** A LiveData whose value is read from the user's managers at each call. */
    private class CurrentValue<T>(private val read: () -> T) : LiveData<T>() {
        override fun getValue(): T = read()
    }
}
