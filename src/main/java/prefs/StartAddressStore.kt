package prefs

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import app.account.SybebexType
import app.model.Sybebex
import braredor.prefs.saveStartAddressId

class StartAddressStore(
    private val application: Application,
    private val addressIds: LiveData<List<Int>?>,
    private val currentAddressId: LiveData<Int?>
) {
    /**
     * For a new sybebex (null), saved per-type start addresses are tried. Otherwise the
     * sybebex's own start address is used. Either way an id counts only if it is still in
     * addressIds, else currentAddressId is returned.
     */
    fun resolveStartAddressId(sybebex: Sybebex?, type: SybebexType?): Int? {
        if (sybebex == null) {
            val prefs = application.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
            // The saved address of the requested type is tried first, then those of the other types.
            val fallbackOrder =
                when (type) {
                    SybebexType.Punctual -> arrayOf("punctual", "recurrent", "holiday", "tutoring")
                    SybebexType.Recurrent -> arrayOf("recurrent", "punctual", "holiday", "tutoring")
                    SybebexType.Holiday -> arrayOf("holiday", "punctual", "recurrent", "tutoring")
                    SybebexType.Tutoring -> arrayOf("tutoring", "punctual", "recurrent", "holiday")
                    null -> arrayOf("punctual", "recurrent", "holiday", "tutoring")
                }
            for (suffix in fallbackOrder) {
                // 0 is the getInt default and means nothing was saved, so an id of 0 is never
                // returned from prefs.
                val addressId = prefs.getInt("saved_sybebex_start_address_id_$suffix", 0).takeIf { it != 0 }
                // A saved id missing from addressIds is skipped, and so is every id while the list
                // is null.
                if (addressId != null && addressIds.value?.contains(addressId) == true) {
                    return addressId
                }
            }
            return currentAddressId.value
        }

        val courseAddressId = sybebex.startAddressId
        // The current address is used when addressIds is null or lacks the sybebex's start
        // address.
        return if (addressIds.value?.contains(courseAddressId) == true) courseAddressId else currentAddressId.value
    }

    fun notifyStartAddress(sybebex: Sybebex) {
        // Nothing is saved when the sybebex has no start address.
        sybebex.startAddressId?.let {
            saveStartAddressId(application, it, sybebex.categoryId)
        }
    }
}
