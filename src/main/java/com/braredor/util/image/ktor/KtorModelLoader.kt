/*
 * Plugs the Ktor fetcher into Glide for GlideUrl models. The factory gives its one HttpClient to
 * every loader it builds, and each load request gets a new KtorFetcher for that URL. handles
 * returns true, so every GlideUrl is accepted, and teardown leaves the client open.
 */
package com.braredor.util.image.ktor

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import io.ktor.client.HttpClient
import java.io.InputStream

class KtorModelLoader(private val client: HttpClient) : ModelLoader<GlideUrl, InputStream> {

    class KtorModelLoaderFactory(
        private val client: HttpClient,
    ) : ModelLoaderFactory<GlideUrl, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> =
            KtorModelLoader(client)

        override fun teardown() {
        }
    }

    override fun handles(url: GlideUrl): Boolean =
        true

    /**
     * Width, height and options are ignored; the model itself serves as the cache key.
     */
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(model, KtorFetcher(client, model))
}
