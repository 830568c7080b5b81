/*
 * Describes the loading panel shown while a card loads. CardHelper reveals its container and then
 * calls onShow. Both default hooks in LoadingViewDefaults have empty bodies, so LoadingViewImpl's
 * init call and its onShow currently change nothing on screen.
 */
package com.braredor.ui.card.carddynamic

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import resources.ViewIds

interface LoadingView {
    val container: FrameLayout

    fun onShow()

    // --- Implémentation “default” sous forme d’objet ---
    object LoadingViewDefaults {

        fun onShowDefault(loading: LoadingView) {

        }

        fun onInitDefault(loading: LoadingView) {

        }
    }

    class LoadingViewImpl(view: View) : LoadingView {
        override val container by lazy {
            view.findViewById<FrameLayout>(ViewIds.loadingContainer)
        }
        private val icon by lazy {
            view.findViewById<ImageView>(ViewIds.loadingIcon)
        }
        private val spinner by lazy {
            view.findViewById<ProgressBar>(ViewIds.loadingProgress)
        }

        /**
         * The lazy views are not resolved by this call, because the default hook never reads them.
         */
        init { onInit() } // exécutée à la construction, comme un init auto

        override fun onShow() = LoadingViewDefaults.onShowDefault(this)
        fun onInit() = LoadingViewDefaults.onInitDefault(this)
    }
}
