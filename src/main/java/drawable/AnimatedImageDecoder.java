/*
 * Plugs animated image decoding into Glide through Android's ImageDecoder. Two ResourceDecoder
 * front ends, one for ByteBuffer sources and one for InputStream sources, each wrap their own
 * AnimatedImageDecoder holding the header parsers and array pool. handles sniffs the header type
 * and accepts only animated WebP, or animated AVIF on API 31 and later. decode builds an
 * ImageDecoder.Source, decodes it, honouring the requested size and options, and wraps the
 * resulting AnimatedImageDrawable as a Glide resource, failing with IOException for any other
 * drawable type.
 */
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

public final class AnimatedImageDecoder {
    private final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool;
    private final List<ImageHeaderParser> parsers;

    /**
     * Glide resource around one decoded AnimatedImageDrawable; get returns that same instance each
     * time.
     */
    private static final class AnimatedDrawableResource implements com.bumptech.glide.load.engine.Resource {
        private final AnimatedImageDrawable drawable;

        AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        // Estimated as two ARGB_8888 frames of the intrinsic size.
        @Override
        public int getSize() {
            // A 100x100 animation counts as 100 * 100 * 4 bytes per pixel * 2 = 80000 bytes.
            return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * com.bumptech.glide.util.Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
        }

        @Override
        public void recycle() {
            // Recycling stops playback and drops registered animation callbacks; it does not free
            // the drawable's pixels itself.
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }

        @Override
        public AnimatedImageDrawable get() {
            return this.drawable;
        }

        @Override
        public Class getResourceClass() {
            // The resource is reported as a plain Drawable even though get returns an
            // AnimatedImageDrawable.
            return Drawable.class;
        }
    }

    private static final class ByteBufferDecoder implements com.bumptech.glide.load.ResourceDecoder {
        private final AnimatedImageDecoder decoder;

        ByteBufferDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
            // The untyped overloads cast the source, so a source that is not a ByteBuffer fails
            // with ClassCastException.
            return decode((ByteBuffer) source, width, height, options);
        }

        @Override
        public boolean handles(Object source, com.bumptech.glide.load.Options options) throws IOException {
            return handles((ByteBuffer) source, options);
        }

        public boolean handles(ByteBuffer byteBuffer, com.bumptech.glide.load.Options options) throws IOException {
            return this.decoder.isAnimatedBuffer(byteBuffer);
        }

        /**
         * The buffer goes straight into ImageDecoder.createSource without copying it into a new
         * array.
         */
        public com.bumptech.glide.load.engine.Resource decode(ByteBuffer byteBuffer, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
            ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
            return this.decoder.decodeSource(source, width, height, options);
        }
    }

    private static final class StreamDecoder implements com.bumptech.glide.load.ResourceDecoder {
        private final AnimatedImageDecoder decoder;

        StreamDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
            // The untyped overloads cast the source, so a source that is not an InputStream fails
            // with ClassCastException.
            return decode((InputStream) source, width, height, options);
        }

        @Override
        public boolean handles(Object source, com.bumptech.glide.load.Options options) throws IOException {
            return handles((InputStream) source, options);
        }

        public boolean handles(InputStream inputStream, com.bumptech.glide.load.Options options) throws IOException {
            return this.decoder.isAnimatedStream(inputStream);
        }

        public com.bumptech.glide.load.engine.Resource decode(InputStream inputStream, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
            // The whole stream is first read into a ByteBuffer by ByteBufferUtil.fromStream, since
            // the source is built from a buffer rather than the stream.
            ImageDecoder.Source source = ImageDecoder.createSource(com.bumptech.glide.util.ByteBufferUtil.fromStream(inputStream));
            return this.decoder.decodeSource(source, width, height, options);
        }
    }

    /**
     * Private, so instances come only from the two factories below, each creating a fresh decoder
     * for its front end.
     */
    private AnimatedImageDecoder(List<ImageHeaderParser> list, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        this.parsers = list;
        this.arrayPool = arrayPool;
    }

    public static com.bumptech.glide.load.ResourceDecoder newByteBufferDecoder(List<ImageHeaderParser> list, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        return new ByteBufferDecoder(new AnimatedImageDecoder(list, arrayPool));
    }

    public static com.bumptech.glide.load.ResourceDecoder newStreamDecoder(List<ImageHeaderParser> list, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        return new StreamDecoder(new AnimatedImageDecoder(list, arrayPool));
    }

    com.bumptech.glide.load.engine.Resource decodeSource(ImageDecoder.Source source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
        // DefaultOnHeaderDecodedListener receives the requested width, height and options and
        // applies them once the header is known.
        Drawable decodedDrawable = ImageDecoder.decodeDrawable(source, new com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(width, height, options));
        if (decodedDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodedDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodedDrawable);
    }

    boolean isAnimatedStream(InputStream inputStream) throws IOException {
        // The stream variant passes the array pool so header sniffing can borrow buffers from it;
        // the buffer variant needs none.
        return isAnimatedType(com.bumptech.glide.load.ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool));
    }

    boolean isAnimatedBuffer(ByteBuffer byteBuffer) throws IOException {
        return isAnimatedType(com.bumptech.glide.load.ImageHeaderParserUtils.getType(this.parsers, byteBuffer));
    }

    // Animated AVIF is only decodable by ImageDecoder from API 31.
    private boolean isAnimatedType(ImageHeaderParser.ImageType imageType) {
        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }
}
