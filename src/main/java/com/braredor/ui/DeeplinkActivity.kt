/*
 * Receives deep-link intents, both at creation and when re-delivered to a running instance. Each
 * intent's URI goes to DeeplinkHandler and the whole intent goes to LoginLauncher. Activity
 * results are forwarded through dispatchActivityResult.
 */
package com.braredor.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.braredor.BSApplication
import com.braredor.manager.LoginLauncher
import com.braredor.ui.util.dispatchActivityResult
import javax.inject.Inject

class DeeplinkActivity : AppCompatActivity() {
    @Inject
    lateinit var coordinator: DeeplinkHandler
    @Inject
    lateinit var mSocialNetwork: LoginLauncher
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as? BSApplication)?.viewModelComponent?.register(this)
        // Dependency registration comes just before this call, so both injected fields are set
        // before any handler runs below.
        super.onCreate(savedInstanceState)
        // The intent or its data may be null; the null URI is passed through unchanged.
        coordinator.handleDeeplink(this, intent?.data)
        mSocialNetwork.handleIntent(intent)
    }

    /**
     * Without this override, intents delivered to an existing instance would reach neither
     * handler.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        coordinator.handleDeeplink(this, intent.data)
        mSocialNetwork.handleIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        this.dispatchActivityResult(requestCode, resultCode, data)
    }

}
