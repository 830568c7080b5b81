/*
 * Casts Glide.with(context) to ImageRequestManager; any other manager type throws
 * ClassCastException.
 */
package com.braredor.util.image;

import android.content.Context;

public abstract class ImageLoader2 {
    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager)com.bumptech.glide.Glide.with(context);
    }
}
