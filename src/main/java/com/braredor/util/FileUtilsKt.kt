/*
 * Reports a file's size in bytes, kilobytes or megabytes, where a missing file counts as zero. It
 * also reads a file's bytes, first re-encoding files over one megabyte as 640x960 PNG.
 */
package com.braredor.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import logging.Logger

fun File.fileSizeBytes(): Double {
    return if (exists()) {
        length().toDouble()
    } else {
        0.0
    }
}

fun File.fileSizeKb(): Double {
    // For example, 3,145,728 bytes gives 3072.0 KB, then 3.0 MB.
    return fileSizeBytes() / 1024
}

fun File.fileSizeMb(): Double {
    return fileSizeKb() / 1024
}

fun File?.compressedImageBytes(): ByteArray? {
    val file = this
    // A null file gives null, and a file of one megabyte or less is read unchanged.
    return if (file != null && file.fileSizeMb() > 1.0) {
        try {
            val bitmap = file.absolutePath.let { BitmapFactory.decodeFile(it) }
            val resized = Bitmap.createScaledBitmap(bitmap, 640, 960, false)
            val bos = ByteArrayOutputStream()
            resized.compress(Bitmap.CompressFormat.PNG, 100, bos)
            val result = bos.toByteArray()
            bos.close()
            result
        } catch (e: Exception) {
            Logger.error("Error sizing front: $e")
            file.readBytes()
        }
    } else {
        file?.readBytes()
    }
}
