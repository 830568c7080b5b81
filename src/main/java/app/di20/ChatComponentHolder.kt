/*
 * Holds the chat injector, created once from the application's app component and reused on every
 * later getComponent call.
 */
package app.di20

import android.content.Context
import chat.ChatInjector
import chat.DaggerChatComponent
import com.braredor.BaseApplication

object ChatComponentHolder {
    private var component: ChatInjector? = null

    fun getComponent(context: Context): ChatInjector {
        // The context is read only while nothing is cached, so later calls may pass any context.
        return component ?: buildComponent(context)
    }

    private fun buildComponent(context: Context): ChatInjector {
        val application = context.applicationContext as BaseApplication
        component = DaggerChatComponent.builder()
            .dependencies(application.appComponent)
            .build()

        return component!!
    }
}
