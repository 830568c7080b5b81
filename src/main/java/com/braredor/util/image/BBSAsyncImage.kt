/*
 * Shows a remote image with Coil's SubcomposeAsyncImage, adding HTTP headers taken from the app's
 * Koin container and showing a white error icon if loading fails. The header lookup runs in a
 * LaunchedEffect after the first composition. The first request is therefore built without
 * headers. Once the lookup stores a non-null value, recomposition rebuilds the request with those
 * headers.
 */
package com.braredor.util.image

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.SubcomposeAsyncImage
import com.braredor.BraredorApp
import com.braredor.kmm.data.service.ktor.client.RequestHeaders
import coil.request.ImageRequest
import resources.DrawableRes

@Composable
fun BBSAsyncImage(
    modifier: Modifier = Modifier,
    url: String,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit
) {
    val context = LocalContext.current
    // Kept in remembered state so the value written by the effect survives recomposition, and that
    // write is what triggers the rebuilt request.
    val requestHeaders = remember { mutableStateOf<RequestHeaders?>(null) }

    // Keyed on Unit, the lookup runs once each time this composable enters composition; a new url
    // does not rerun it.
    LaunchedEffect(Unit) {
        // If the application is not BraredorApp or nothing resolves to RequestHeaders, the value
        // stays null and the image loads without extra headers.
        val app = (context.applicationContext as? BraredorApp)
        requestHeaders.value = app?.koin?.koin
            ?.get<RequestHeaders>(RequestHeaders::class, null, null)
    }

    // Declared with var because each header is folded in by reassigning the builder to the result
    // of addHeader.
    var request = ImageRequest.Builder(context)
        .data(url)
        .crossfade(true)
    // the headers of the current http client are added to the image request
    requestHeaders.value?.toHeaders()?.onEach { (key, value) ->
        request = request.addHeader(key, value)
    }

    // fillMaxSize is chained after the caller's modifier, so the image takes all the space the
    // caller's constraints allow.
    SubcomposeAsyncImage(
        model = request.build(),
        contentDescription = "",
        modifier = modifier.fillMaxSize(),
        error = {
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(DrawableRes.imageError),
                    contentDescription = "",
                    tint = Color.White
                )
            }
        },
        alignment = alignment,
        contentScale = contentScale
    )
}
