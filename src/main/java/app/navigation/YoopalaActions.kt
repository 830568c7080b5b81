package app.navigation

import androidx.fragment.app.FragmentActivity

interface YoopalaActions {
    fun openYoopalaInfo(activity: FragmentActivity)
}
