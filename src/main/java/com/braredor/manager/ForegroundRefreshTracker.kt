/*
 * Refreshes the signed-in user's profile when an activity is created while the counter of live
 * activities is zero. The counter goes up on each creation and down on each destruction. A refresh
 * is skipped if the last one was launched within ten seconds, if there is no positive user id, or
 * if the updater is active.
 */
package com.braredor.manager

import android.app.Activity
import android.os.Bundle
import app.user.UserRepository2
import com.braredor.BraredorApp
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.util.ActivityLifecycleAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

class ForegroundRefreshTracker(
    private val baseApplication: BraredorApp,
    private val basicManager: UserBasicManager,
    private val userRepository: UserRepository2,
    private val scope: CoroutineScope
) : ActivityLifecycleAdapter() {
    private var startedActivities = 0
    /**
     * Epoch millis of the last launched refresh. Starting at 0 makes the first check see a huge
     * gap, so the time condition holds on the first creation.
     */
    private var lastRefreshTime = 0L

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(activity, savedInstanceState)
        // Whole seconds since the last refresh. Integer division turns 10.9 seconds into 10, which
        // still fails the "more than 10" test.
        val time = (System.currentTimeMillis() - lastRefreshTime) / 1000
        // A missing user id becomes 0, which the "userId > 0" test rejects.
        val userId = basicManager.userId ?: 0
        val isUpdaterActive = baseApplication.isUpdaterActive()
        if (startedActivities == 0
            && time > 10.toLong()
            && userId > 0
            && !isUpdaterActive
        ) {
            scope.launch {
                userRepository.fetchMe(UserRepositoryConfig.GetUserMeParam(userId = userId))
            }
            // Stamped when the fetch is launched, not when it finishes, so a failed fetch still
            // holds off another one for the next ten seconds.
            lastRefreshTime = System.currentTimeMillis()
        }
        startedActivities++
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // Floored at 0, so a destruction without a counted creation cannot push the counter
        // negative and block later refreshes.
        startedActivities = max(startedActivities - 1, 0)
    }

}
