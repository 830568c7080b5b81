package com.braredor.util.image

import android.content.Context
import com.braredor.BraredorApp
import com.braredor.kmm.data.service.ktor.client.createPlainClient
import com.braredor.util.image.ktor.KtorModelLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import io.ktor.client.HttpClient
import java.io.InputStream

class OkHttp3GlideModule : LibraryGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        // retrieving the ktor http client currently used in bbs, falling back to a plain one
        val dispatcherProvider = (context as? BraredorApp)?.appComponent?.dispatcherProvider?.koin

        // If the context is not BraredorApp or any lookup step yields null,
        // createPlainClient(false) supplies the client, so registration always has one.
        val client = dispatcherProvider?.let {
            val qualifier = org.koin.core.qualifier.named("client_bbs")
            it.get<HttpClient>(HttpClient::class, qualifier, null)
        } ?: createPlainClient(false)

        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            KtorModelLoader.KtorModelLoaderFactory(client)
        )
    }
}
