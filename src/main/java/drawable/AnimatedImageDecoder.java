package drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Glide decoder for animated images via ImageDecoder. Instances come only from the two factories,
 * one for ByteBuffer sources and one for InputStream sources.
 */
public final class AnimatedImageDecoder {
    private final b20.b_2 arrayPool;
    private final List<ImageHeaderParser> parsers;

    /**
     * Releasing stops playback and clears animation callbacks, so none stay registered on the
     * drawable afterwards.
     */
    private static final class AnimatedDrawableResource implements a20.c_2 {
        private final AnimatedImageDrawable drawable;

        AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        // Estimated as two ARGB_8888 frames of the intrinsic size.
        @Override
        public int a() {
            return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * s20.l_2.j(Bitmap.Config.ARGB_8888) * 2;
        }

        @Override
        public void c() {
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }

        @Override
        public AnimatedImageDrawable get() {
            return this.drawable;
        }

        @Override
        public Class e() {
            return Drawable.class;
        }
    }

    private static final class ByteBufferDecoder implements y10.j_2 {
        private final AnimatedImageDecoder decoder;

        ByteBufferDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public a20.c_2 a(Object source, int width, int height, y10.h_2 options) throws IOException {
            return decode((ByteBuffer) source, width, height, options);
        }

        @Override
        public boolean b(Object source, y10.h_2 options) throws IOException {
            return handles((ByteBuffer) source, options);
        }

        /**
         * Claims the buffer only when its header parses as animated WebP, or as animated AVIF on
         * API 31 and later. Options are not consulted.
         */
        public boolean handles(ByteBuffer byteBuffer, y10.h_2 options) throws IOException {
            return this.decoder.isAnimatedBuffer(byteBuffer);
        }

        public a20.c_2 decode(ByteBuffer byteBuffer, int width, int height, y10.h_2 options) throws IOException {
            ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
            return this.decoder.decodeSource(source, width, height, options);
        }
    }

    private static final class StreamDecoder implements y10.j_2 {
        private final AnimatedImageDecoder decoder;

        StreamDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public a20.c_2 a(Object source, int width, int height, y10.h_2 options) throws IOException {
            return decode((InputStream) source, width, height, options);
        }

        @Override
        public boolean b(Object source, y10.h_2 options) throws IOException {
            return handles((InputStream) source, options);
        }

        /**
         * Same header check as the buffer path; the array pool is used only here.
         */
        public boolean handles(InputStream inputStream, y10.h_2 options) throws IOException {
            return this.decoder.isAnimatedStream(inputStream);
        }

        public a20.c_2 decode(InputStream inputStream, int width, int height, y10.h_2 options) throws IOException {
            ImageDecoder.Source source = ImageDecoder.createSource(s20.a_2.b(inputStream));
            return this.decoder.decodeSource(source, width, height, options);
        }
    }

    /**
     * Parsers and pool are shared by both header checks.
     */
    private AnimatedImageDecoder(List<ImageHeaderParser> list, b20.b_2 arrayPool) {
        this.parsers = list;
        this.arrayPool = arrayPool;
    }

    public static y10.j_2 newByteBufferDecoder(List<ImageHeaderParser> list, b20.b_2 arrayPool) {
        return new ByteBufferDecoder(new AnimatedImageDecoder(list, arrayPool));
    }

    public static y10.j_2 newStreamDecoder(List<ImageHeaderParser> list, b20.b_2 arrayPool) {
        return new StreamDecoder(new AnimatedImageDecoder(list, arrayPool));
    }

    /**
     * Target size and options are applied through the header listener passed to decodeDrawable.
     * Any result that is not an AnimatedImageDrawable fails with IOException instead of being
     * returned as a plain Drawable.
     */
    a20.c_2 decodeSource(ImageDecoder.Source source, int width, int height, y10.h_2 options) throws IOException {
        Drawable decodedDrawable = ImageDecoder.decodeDrawable(source, new g20.d_2(width, height, options));
        if (decodedDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodedDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodedDrawable);
    }

    boolean isAnimatedStream(InputStream inputStream) throws IOException {
        return isAnimatedType(com.bumptech.glide.load.a_2.f(this.parsers, inputStream, this.arrayPool));
    }

    boolean isAnimatedBuffer(ByteBuffer byteBuffer) throws IOException {
        return isAnimatedType(com.bumptech.glide.load.a_2.g(this.parsers, byteBuffer));
    }

    // Animated AVIF is only decodable by ImageDecoder from API 31.
    private boolean isAnimatedType(ImageHeaderParser.ImageType imageType) {
        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }
}
