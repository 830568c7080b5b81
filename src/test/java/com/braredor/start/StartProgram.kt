package com.braredor.start

import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub

/**
 * README's start command (not one of the tests: Surefire runs it only when asked with -Dtest=StartProgram).
 * The backend's replacement starts on its configured port, Robolectric creates the manifest's Application,
 * then the launcher activity (or -Dstart.activity=<class>) runs; the screen's texts are printed and its
 * picture written to target/screen.png (or -Dstart.png=<file>).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val activity = ProgramHost.start(System.getProperty("start.activity")?.takeIf { it.isNotBlank() })
        val png = File(System.getProperty("start.png") ?: "target/screen.png")
        ProgramHost.writePng(activity, png)
        println("Screen: ${activity.javaClass.name}")
        OnScreen.texts(activity.window.decorView).forEach { println("  $it") }
        println("Picture: ${png.absolutePath}")
    }

    companion object {
        private var backend: BackendStub? = null

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStub.start().also { System.setProperty("braredor.maps.url", it.url + "/") }
            // no Play Store here: its update service is the app-update library's stand-in
            System.setProperty("braredor.playstore.update", "fake")
            System.setProperty("braredor.playstore.review", "fake")
        }

        @AfterClass @JvmStatic
        fun stopBackend() { backend?.stop() }
    }
}
