package com.braredor.ui.util

import android.os.Bundle
import android.os.Parcelable

/**
 * Reads and writes the screen arguments that travel in a Bundle. A null value writes nothing, and
 * a key that was never written reads back as null.
 */
object BundleUtils {
    private fun Bundle.putIntOrSkip(key: String, value: Int?) { value?.let { putInt(key, it) } }
    private fun Bundle.intOrNull(key: String): Int? = if (containsKey(key)) getInt(key) else null

    fun writeActorId(bundle: Bundle, actorId: Int?) = bundle.putIntOrSkip("extra_actor_id", actorId)
    fun readActorId(bundle: Bundle): Int? = bundle.intOrNull("extra_actor_id")

    fun putInt(bundle: Bundle, value: Int?) = bundle.putIntOrSkip("extra_int", value)
    fun getInt(bundle: Bundle): Int? = bundle.intOrNull("extra_int")

    fun putInteger(bundle: Bundle, value: Int?) = bundle.putIntOrSkip("extra_integer", value)
    fun getInteger(bundle: Bundle): Int? = bundle.intOrNull("extra_integer")

    fun putId(bundle: Bundle, id: Int?) = bundle.putIntOrSkip("extra_id", id)
    fun getId(bundle: Bundle): Int? = bundle.intOrNull("extra_id")

    fun putIndex(bundle: Bundle, index: Int?) = bundle.putIntOrSkip("extra_index", index)

    fun putPosition(bundle: Bundle, position: Int?) = bundle.putIntOrSkip("extra_position", position)
    fun getPosition(bundle: Bundle): Int? = bundle.intOrNull("extra_position")

    fun putTotalCount(bundle: Bundle, totalCount: Int?) = bundle.putIntOrSkip("extra_total_count", totalCount)
    fun getTotalCount(bundle: Bundle): Int? = bundle.intOrNull("extra_total_count")

    fun putPictures(bundle: Bundle, pictures: ArrayList<Parcelable>?) = bundle.putParcelableArrayList("extra_pictures", pictures)
    fun getPictures(bundle: Bundle): ArrayList<Parcelable>? = bundle.getParcelableArrayList("extra_pictures")

    /** The updated user a screen returns: its id (User is not Parcelable); the caller reloads it. */
    fun putUser(bundle: Bundle, user: app.model.User?) = bundle.putIntOrSkip("extra_user_id", user?.id)
}
