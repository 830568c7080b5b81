package com.braredor.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.braredor.kmm.ui.ImageSource
import com.braredor.ui.util.toIconResId

/**
 * Kotlin form of ThemePainterKt.getPainter: an icon or illustration maps through toIconResId to
 * its drawable; null, or no drawable found, gives null.
 */
@Composable
fun ImageSource?.getPainter(): Painter? = toIconResId()?.let { painterResource(it) }

@Composable
@JvmName("getPainterOf")
fun getPainter(icon: ImageSource?): Painter? = icon.getPainter()
