package com.braredor.kmm.data.config

import android.os.Parcelable
import app.expand.Expand

/**
 * Any request handed to a repository: get, post and delete params, actions and configs. A request
 * travels with the resource that answers it, so it is Parcelable, and it is compared by value to
 * key loading states. value is the expand it asks for, or null for a request that carries none.
 */
interface ConfigEntry : Parcelable {
    val value: Expand?
}
