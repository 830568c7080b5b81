/*
 * Keeps weak references to the application's currently resumed activities and, for six numbered
 * states, opens a matching screen on top of the current one. The list is filled and trimmed by
 * lifecycle callbacks registered in the constructor, and currentActivity reads it. Each applyState
 * method opens its screen only when state differs from its number and the front activity is not a
 * BaseActivity with the paired flag set. The resume callback sets state back to 0 once a
 * BaseActivity with the paired flag comes to the front.
 */
package com.braredor

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.manager.UserSessionManager
import com.braredor.ui.BaseActivity
import com.braredor.util.ActivityLifecycleAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.dialog7.DialogAction.SubscriptionAction.SubscriptionFromFourTwo

class ActivityTracker(private val application: Application) {

    /**
     * Weak references keep the tracker from holding activities alive; entries are ordered by when
     * each activity was last resumed.
     */
    private val activities: MutableList<WeakReference<Activity>> = ArrayList()
    /**
     * 0 means nothing pending; values 1 to 6 each pair with one BaseActivity flag and one screen
     * below.
     */
    var state = 0

    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : ActivityLifecycleAdapter() {

            override fun onActivityPaused(activity: Activity) {
                // Dropping on pause leaves only activities between resume and pause in the list.
                removeActivity(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                // Removing first moves a re-resumed activity to the end instead of adding it
                // twice.
                removeActivity(activity)
                activities.add(WeakReference(activity))

                // Reset the pending state once the matching screen is in front
                if ((activity as? BaseActivity)?.isInitialized == true &&
                    1 == (state)
                ) {
                    state = 0
                }
                if ((activity as? BaseActivity)?.isLoading == true &&
                    5 == (state)
                ) {
                    state = 0
                }
                if ((activity as? BaseActivity)?.isResumed == true &&
                    2 == (state)
                ) {
                    state = 0
                }
                if ((activity as? BaseActivity)?.isFocused == true &&
                    3 == (state)
                ) {
                    state = 0
                }
                if ((activity as? BaseActivity)?.isStopped == true &&
                    4 == (state)
                ) {
                    state = 0
                }
                if ((activity as? BaseActivity)?.isPaused == true &&
                    6 == (state)
                ) {
                    state = 0
                }
            }
        }

    init {
        // Tracking starts as soon as the tracker is constructed.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    // First tracked activity still alive; cleared references are dropped on the way
    val currentActivity: FragmentActivity?
        get() {
            // This returns the oldest live entry; if that entry is not a FragmentActivity the
            // result is null even when later entries would match.
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next().get()
                if (activity != null) {
                    return activity as? FragmentActivity
                } else {
                    iterator.remove()
                }
            }
            return null
        }

    fun applyState1() {
        // The screen is skipped when state is already 1, when the front BaseActivity reports
        // isInitialized, or when no activity is tracked.
        if (1 != (state) &&
            (currentActivity as? BaseActivity)?.isInitialized != true) {
            // Returning here also skips the logout below.
            val activity = currentActivity ?: return
            (application as BaseApplication).appComponent.environment.startPinActivity(activity, true)

            val settingsRepository = UserSessionManager.settingsRepository
            // Logout runs only when a user id is stored, in GlobalScope, so it is not cancelled
            // when the activity goes away.
            if (settingsRepository.userId != null) {
                GlobalScope.launch {
                    application.appComponent.deepLinkHandler.logout(UserRepositoryConfig.ActionLogout)
                }
            }
        }
    }

    fun applyState2() {
        // Same gate as applyState1, paired with isResumed and state 2.
        if (2 != (state) &&
            (currentActivity as? BaseActivity)?.isResumed != true
        ) {
            val activity = currentActivity ?: return
            (application as BaseApplication).appComponent.featureFlags.startSubscriptionPostActivity(activity, SubscriptionFromFourTwo(false), null)
        }
    }

    fun applyState3() {
        // Paired with isFocused and state 3.
        if (3 != (state) &&
            (currentActivity as? BaseActivity)?.isFocused != true
        ) {
            val activity = currentActivity ?: return
            (application as BaseApplication).appComponent.navigator().startStuckBanActivity(activity)
        }
    }

    fun applyState4() {
        // Paired with isStopped and state 4.
        if (4 != (state) &&
            (currentActivity as? BaseActivity)?.isStopped != true
        ) {
            val activity = currentActivity ?: return
            (application as BaseApplication).appComponent.navigator().startStuckUpdateActivity(activity, true)
        }
    }

    fun applyState5() {
        // Paired with isLoading and state 5.
        if (5 != (state) &&
            (currentActivity as? BaseActivity)?.isLoading != true) {
            val activity = currentActivity ?: return
            (application as BaseApplication).appComponent.navigator().startStuckUnderSixteenActivity(activity)
        }
    }

    fun applyState6() {
        // Paired with isPaused and state 6.
        if (6 != (state) &&
            (currentActivity as? BaseActivity)?.isPaused != true) {
            val activity = currentActivity ?: return
            (application as BaseApplication).appComponent.navigator().startStuckUpkeepActivity(activity)
        }
    }

    fun removeActivity(activity: Activity) {
        // Only the first reference whose referent equals the activity is removed; when none
        // matches, the list stays unchanged.
        activities.firstOrNull { it.get() == activity }?.let {
            activities.remove(it)
        }
    }

    /** The legacy subscription info screen's reports under this name. */
    companion object {
        /**
         * Default returns the shared SubscriptionInfoScreen value, while Cancelled builds a new
         * event on each call.
         */
        fun Default(): analytics.Analytics = analytics.SubscriptionAnalytics.SubscriptionInfoScreen
        fun Cancelled(): analytics.Analytics = analytics.SubscriptionEvent.Cancelled()
    }
}
