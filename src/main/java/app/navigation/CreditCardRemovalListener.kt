package app.navigation

import androidx.fragment.app.FragmentActivity

interface CreditCardRemovalListener {
    fun removeCreditCard(activity: FragmentActivity)
}
