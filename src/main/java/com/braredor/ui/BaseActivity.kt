/*
 * Base for the app's activities: it runs applyThemeFromAttr ahead of the framework's onCreate and
 * resets one shared resettable manager after every setContentView variant. Subclasses get that
 * manager through several accessor names, plain state flags to set themselves, and an error
 * message naming the screen and its intent data. Toolbar item selections go to an added bottom
 * sheet first and only then to home-as-back handling.
 */
package com.braredor.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.braredor.ui.util.applyThemeFromAttr
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.dialog7.DialogAction

abstract class BaseActivity : AppCompatActivity() {

    /**
     * The only manager instance, so registrations made through any accessor name are reset by the
     * same resetAll calls.
     */
    private val resettables = createResettableManager()

    protected fun getResettables(): ResettableManager = resettables
    protected fun lazyRegistry(): ResettableManager = resettables
    protected val lazyManager: ResettableManager get() = resettables
    protected fun lazyManager(): ResettableManager = resettables
    protected fun viewCache(): ResettableManager = resettables
    protected fun viewOwner(): ResettableManager = resettables
    protected val resettableLazyManager: ResettableManager get() = resettables
    protected val lifecycleTracker: ResettableManager get() = resettables
    protected val componentRegistry: ResettableManager get() = resettables

    /**
     * Example: a screen opened with no intent data gets a message ending in uri=null, because
     * intent?.data is null and the template prints it.
     */
    val Activity.invalidDataMessage: String
        get() = "Invalid data for class ${javaClass.simpleName} : uri=${intent?.data}"

    // The call forms the screens use when the intent carries no usable data.
    fun invalidDataMessage(): String = invalidDataMessage(this)

    fun invalidDataMessage(activity: Activity): String = activity.invalidDataMessage

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that its effect is in place before the base class sets up
        // the activity.
        applyThemeFromAttr()
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The reset follows super, so it happens only once the new content view is set; the other
        // two overloads keep the same order.
        resettables.resetAll()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        resettables.resetAll()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        resettables.resetAll()
    }

    var isPaused: Boolean = false
    // Activity has a hidden isResumed() of its own on the runtime's jar; the flag's accessors keep other JVM names.
    @get:JvmName("isResumedFlag") @set:JvmName("setResumedFlag")
    var isResumed: Boolean = false
    var isStopped: Boolean = false
    var isFocused: Boolean = false
    var isLoading: Boolean = false
    var isInitialized: Boolean = false
    var listener: DialogAction? = null

    // The legacy stuck screens (ban, under-16) mark themselves as the newer stuck screens do.
    fun setStuck(stuck: Boolean) { isFocused = stuck }

    fun setModalPresentation(modal: Boolean) { isFocused = modal }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the first bottom sheet in the fragment list is consulted; if it is added, it takes
        // the item, its result is returned as is, and home handling is skipped.
        val bottomSheet = supportFragmentManager.fragments
            .filterIsInstance<BottomSheetDialogFragment>().firstOrNull()
        return if (bottomSheet != null && bottomSheet.isAdded)
            bottomSheet.onOptionsItemSelected(item)
        else
            when (item.itemId) {
                // The home (up) button acts as a back press and reports the item as handled.
                android.R.id.home -> {
                    onBackPressed()
                    return true
                }
                else -> super.onOptionsItemSelected(item)
            }
    }
}
