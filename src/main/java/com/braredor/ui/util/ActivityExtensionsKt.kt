package com.braredor.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import logging.Logger

/**
 * Every fragment in the manager receives the result, not just the one that asked. Each must check
 * requestCode.
 */
fun AppCompatActivity.dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    supportFragmentManager.fragments.forEach {
        it.onActivityResult(requestCode, resultCode, data)
    }
}

/** The form most screens call, with the activity passed in. */
@JvmName("dispatchActivityResultOf")
fun dispatchActivityResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?) =
    activity.dispatchActivityResult(requestCode, resultCode, data)

fun AppCompatActivity.dispatchRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
) {
    supportFragmentManager.fragments.forEach {
        it.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

fun Fragment.findFragmentViewById(id: Int) : View? = view?.findViewById(id)

/** The plain call form: findFragmentViewById(fragment, id). */
@JvmName("findFragmentViewByIdOf")
fun findFragmentViewById(fragment: Fragment, id: Int): View? = fragment.findFragmentViewById(id)

/** The typed form, for callers that name the view's class. */
@JvmName("findTypedFragmentViewById")
fun <T : View> Fragment.findFragmentViewById(id: Int): T? = view?.findViewById(id)

// The call form that takes the activity (ApplyActivity).
@JvmName("popBackWhenResumedOf")
fun popBackWhenResumed(activity: AppCompatActivity) = activity.popBackWhenResumed()

/**
 * After 300 ms, back is pressed only if the activity is resumed at that moment. Otherwise nothing
 * happens, and there is no retry.
 */
fun AppCompatActivity.popBackWhenResumed() {
    if(isDestroyed) return
    Handler().postDelayed(object : Runnable {
        override fun run() {
            if(lifecycle.currentState == Lifecycle.State.RESUMED) {
                onBackPressed()
            }
        }
    }, 300)
}

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

// The plain-call form of the tag dialogs.
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)

fun Context.getColorStateListCompat(@ColorRes id: Int): ColorStateList? =
    ContextCompat.getColorStateList(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Activity.getStatusBarHeight(): Int {
    // A platform dimen is looked up by name. An id of 0 means it was not found, so the height is
    // 0.
    val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (statusBarHeightId > 0) {
        resources.getDimensionPixelSize(statusBarHeightId)
    } else {
        0
    }
}

fun Activity.getActionBarSize(): Int {
    val tv = TypedValue()
    // Returns 0 when the theme does not define actionBarSize.
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    } else {
        0
    }
}

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

// The same, in the form that takes the context as its first argument
@JvmName("hasPermissionOf")
fun hasPermission(context: Context, permission: String): Boolean = context.hasPermission(permission)

/**
 * Only the first result is checked. An empty array, as from a cancelled request, is neither denied
 * nor granted.
 */
fun isPermissionDenied(grantResults: IntArray) =
    grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_DENIED

fun isPermissionGranted(grantResults: IntArray) =
    grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED

/** The two checks above in the property form the community scan reads. */
@get:JvmName("isPermissionGrantedOf")
val IntArray.isPermissionGranted: Boolean get() = isPermissionGranted(this)
@get:JvmName("isPermissionDeniedOf")
val IntArray.isPermissionDenied: Boolean get() = isPermissionDenied(this)

fun FragmentActivity.attachFragment(fragment: Fragment?, containerId: Int) {
    // A null fragment makes this a no-op.
    fragment ?: return
    val transaction = supportFragmentManager.beginTransaction()
    Logger.log.debug("ACTIVITY : Attaching fragment $fragment")
    transaction.replace(containerId, fragment)
    transaction.commit()
}

// The same, in the form that takes the activity as its first argument
@JvmName("attachFragmentOf")
fun attachFragment(activity: FragmentActivity, fragment: Fragment?, containerId: Int) = activity.attachFragment(fragment, containerId)

// The same, in the form that takes the activity as its first argument
@JvmName("requestPermissionsOf")
fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, requestCode: Int) =
    activity.requestPermissions(permissions, requestCode)

fun FragmentActivity.requestPermissions(permissions: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(this, permissions, requestCode)
}

fun Activity.showToastAndFinish(@StringRes messageId: Int) {
    Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
    this.finish()
}

/** The form most screens call, with the activity passed in. */
@JvmName("showToastAndFinishOf")
fun showToastAndFinish(activity: Activity, @StringRes messageId: Int) = activity.showToastAndFinish(messageId)
/** The form the sybebex screens call, with the activity passed in. */
@JvmName("dispatchRequestPermissionsResultOf")
fun dispatchRequestPermissionsResult(
    activity: AppCompatActivity,
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
) = activity.dispatchRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
