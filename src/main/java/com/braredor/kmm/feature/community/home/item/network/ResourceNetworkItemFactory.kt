/*
 * Builds the factory's texts from Android string resources through the supplied context.
 */
package com.braredor.kmm.feature.community.home.item.network

import android.content.Context
import app.res3.ResourceIds

class ResourceNetworkItemFactory(
    private val appContext: Context
): NetworkItemFactory() {

    /**
     * Each read makes a new Wording from resources, and all three button texts come from the same
     * networkButton resource.
     */
    override val wording: Wording
        get() = with(appContext) {
            Wording(
                addressBookTitleText = getString(ResourceIds.addressBookTitle),
                addressBookButtonText = getString(ResourceIds.networkButton),
                facebookTitleText = getString(ResourceIds.facebookTitle),
                facebookButtonText = getString(ResourceIds.networkButton),
                enterpriseTitleText = getString(ResourceIds.enterpriseTitle),
                enterpriseButtonText = getString(ResourceIds.networkButton)
            )
        }
}
