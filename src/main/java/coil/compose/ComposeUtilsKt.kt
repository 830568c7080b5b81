package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.request.ImageRequest
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * Fixed constraints that allow only a 0 x 0 size.
 */
internal val ZeroConstraints = Constraints.fixed(0, 0)

/**
 * Clamps into the allowed height range; e.g. min 0 and max 100 turn 150f into 100f and -5f into
 * 0f.
 */
internal fun coerceHeight(constraints: Constraints, height: Float) =
    height.coerceIn(constraints.minHeight.toFloat(), constraints.maxHeight.toFloat())


internal fun coerceWidth(constraints: Constraints, width: Float) =
    width.coerceIn(constraints.minWidth.toFloat(), constraints.maxWidth.toFloat())

/** Combine the given callbacks into one state listener, or return null if none is set. */
internal fun toStateListener(onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?,onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,onError: ((AsyncImagePainter.State.Error) -> Unit)?): ((AsyncImagePainter.State) -> Unit)? {
    return if (onLoading == null && onSuccess == null && onError == null) {
        null
    } else {
        { stateType ->
            when (stateType) {
                is AsyncImagePainter.State.Loading -> onLoading?.invoke(stateType)
                is AsyncImagePainter.State.Success -> onSuccess?.invoke(stateType)
                is AsyncImagePainter.State.Error -> onError?.invoke(stateType)
                is AsyncImagePainter.State.Empty -> {}
            }
            Unit
        }
    }
}

/** Return [model] if it is an [ImageRequest], otherwise, wrap it in a new [ImageRequest.Builder]. */
@Composable
@ReadOnlyComposable
internal fun requestOf(model: Any?): ImageRequest {
    // Any other model, including null, becomes the data of a new request built with the
    // composition's Context on each call.
    return if (model is ImageRequest) model else ImageRequest.Builder(LocalContext.current).data(model).build()
}

/**
 * Convert a [Size] to an [IntSize]
 * by rounding both the width and height to the nearest integer.
 */
internal fun Size.toIntSize() = IntSize(width.roundToInt(), height.roundToInt())

/** Coil's [Scale] only has FIT and FILL, so everything other than Fit and Inside is converted to FILL. */
internal fun ContentScale.toScale(): Scale {
    return when (this) {
        // Every other ContentScale, such as Crop, FillBounds or None, falls through to FILL.
        ContentScale.Fit, ContentScale.Inside -> Scale.FIT
        else -> Scale.FILL
    }
}
