package com.braredor.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.io.File
import java.lang.reflect.Modifier
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part of the program's start under Robolectric (the device here): Robolectric has already
 * created the Application that the manifest names; this starts the launcher activity (or the one named),
 * follows the activities that each one starts while it finishes, as Android would (OnScreen reads the screen).
 */
object ProgramHost {
    /** The activities that [start] started: [stop] destroys them, as the process's end would, so that work they left running reaches none of their views in the next test. */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The launcher activity of the manifest: the one with MAIN / LAUNCHER. */
    fun launcherActivity(): String {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(launcher, 0)
        check(found.isNotEmpty()) { "the manifest names no MAIN/LAUNCHER activity" }
        return found.first().activityInfo.name
    }

    /**
     * Starts [activityName] (the launcher when null) with [intent]'s action and data, then each activity
     * that the current one starts, until one stays. Returns the activity on the screen.
     */
    fun start(activityName: String? = null, intent: Intent? = null, maxHops: Int = 10): Activity {
        val app = RuntimeEnvironment.getApplication()
        var next: Intent = (intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            .setComponent(ComponentName(app.packageName, activityName ?: launcherActivity()))
        var current: Activity? = null
        repeat(maxHops) {
            val activityClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, next).setup().also { controllers += it }.get()
            shadowOf(Looper.getMainLooper()).idle()
            current = activity
            val started = shadowOf(app).nextStartedActivity ?: return activity
            val resolved = started.component ?: app.packageManager.resolveActivity(started, 0)
                ?.activityInfo?.let { ComponentName(it.packageName, it.name) }
                ?: return activity
            next = started.setComponent(resolved)
        }
        return current!!
    }

    /**
     * Ends the test's process as Android would: its activities are destroyed, Koin stops, and the caches that the app keeps for the
     * whole process are forgotten (the DataStore with its session, the Dagger components built on first
     * use from the first Application, the log tree that Logger planted), so that the next test's
     * Application builds its own, as a new process does (so does Material's snackbar queue: a snackbar of an ended test stayed its
     * current one, and the next test's snackbar waited behind it). Call it in @After.
     */
    fun stop() {
        controllers.reversed().forEach { runCatching { it.close() } } // one that the app already took off the screen has no window to remove
        controllers.clear()
        stopKoin()
        timber.log.Timber.uprootAll()
        processCaches.forEach { holder ->
            Class.forName(holder).declaredFields
                .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && !it.type.isPrimitive }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
    }

    /**
     * Starts Compose's main dispatcher afresh, as a new process does: it lives as long as the JVM, while Robolectric
     * empties the main looper after each test, so a dispatch that it had posted then is lost and, marked as posted,
     * it would post none again (the next test's screens would never recompose). Call it in @Before.
     */
    fun restartComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true } }
        synchronized(field("lock").get(main)) {
            field("scheduledTrampolineDispatch").setBoolean(main, false)
            field("scheduledFrameDispatch").setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private val processCaches = listOf("com.braredor.kmm.util.PreferencesDataStoreHolderKt", "app.di7.AppComponentHolder", "app.discount.AppComponent\$Companion",
        "com.braredor.di.AppComponent\$Companion",
        "com.google.android.material.snackbar.SnackbarManager") +
        listOf("Activity", "Destination", "Details", "Enterprises", "Injection", "Payment", "Sybebex").map { "app.di20.${it}ComponentHolder" }

    /** Draws the window of [activity] into a PNG file. */
    fun writePng(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
