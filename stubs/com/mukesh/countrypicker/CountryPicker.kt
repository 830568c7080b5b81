// Stand-in for the country-picker library com.mukesh.countrypicker (not served on Maven Central):
// the builder, the country list and a plain pick dialog that hands the chosen country to the listener.
package com.mukesh.countrypicker

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.injection.members.Injector
import country.Country

class CountryPicker private constructor(
    private val context: Context?,
    private val sortBy: Int,
    private val listener: Injector?
) {

    fun getAllCountries(): List<Country> =
        if (sortBy == SORT_BY_NAME) Country.getAllCountries().sortedBy { it.name } else Country.getAllCountries()

    // The dialog is a plain list of "name (dial code)"; a tap hands the country on.
    fun showDialog(fragmentManager: FragmentManager) {
        val context = context ?: return
        val countries = getAllCountries()
        AlertDialog.Builder(context)
            .setItems(countries.map { "${it.name} (${it.dialCode})" }.toTypedArray()) { dialog, which ->
                listener?.inject(countries[which])
                dialog.dismiss()
            }
            .show()
    }

    class Builder {
        private var context: Context? = null
        private var sortBy = SORT_BY_NONE
        private var theme = 0
        private var listener: Injector? = null

        fun with(context: Context) = apply { this.context = context }
        fun sortBy(sortBy: Int) = apply { this.sortBy = sortBy }
        fun theme(theme: Int) = apply { this.theme = theme }
        fun listener(listener: Injector) = apply { this.listener = listener }
        fun build() = CountryPicker(context, sortBy, listener)
    }

    companion object {
        const val SORT_BY_NONE = 0
        const val SORT_BY_NAME = 1
    }
}
