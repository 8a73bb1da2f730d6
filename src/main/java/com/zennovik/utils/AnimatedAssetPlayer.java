/*
 * Plays an animated image stored in the app's assets inside an ImageView, using the Fresco image
 * pipeline. The constructor builds the pools, decoders and drawable factory once.
 * playAssetAnimation then reads the asset into a pooled buffer, decodes it, wraps the result as an
 * AnimatedDrawable, shows it and starts it. The drawable is kept in a field so later plays restart
 * it instead of decoding again, and stopAnimation releases it so the next play decodes afresh.
 */
package com.zennovik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.animated.base.AnimatedDrawable;
import com.facebook.imagepipeline.animated.factory.AnimatedDrawableFactory;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.imagepipeline.animated.factory.AnimatedFactoryProvider;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.decoder.DefaultImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.platform.PlatformDecoder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AnimatedAssetPlayer {

    AnimatedDrawableFactory animatedDrawableFactory;
    ImageDecoder imageDecoder;
    PooledByteBufferFactory byteBufferFactory;
    AnimatedDrawable animatedDrawable;
    ImageView imageView;

    
    public AnimatedAssetPlayer(Context context) {
        initPipeline(context);
    }

    /**
     * Returns null when the asset cannot be opened. Otherwise it copies the whole stream into a
     * pooled buffer, closes the stream, and decodes the buffer at full quality with default decode
     * options, passing the encoded size as the length to read.
     */
    private CloseableImage decodeAsset(Context context,String assetPath){
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return null;
        }

        PooledByteBuffer pooledByteBuffer = null;
        try {
            pooledByteBuffer = byteBufferFactory.newByteBuffer(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        CloseableReference<PooledByteBuffer> ref = CloseableReference.of(pooledByteBuffer);
        EncodedImage encodedImage = new EncodedImage(ref);

        CloseableImage image = imageDecoder.decode(encodedImage, encodedImage.getSize(),
                ImmutableQualityInfo.FULL_QUALITY, ImageDecodeOptions.newBuilder().build());
        return image;
    }

    /**
     * Each object is built from the one before it, so the order matters. The pool factory feeds
     * the platform decoder, and both feed the bitmap factory. That feeds the animated factory,
     * which runs on an executor supplier of two threads and supplies both the image decoder and
     * the drawable factory. The byte buffer factory comes from the same pools that decodeAsset
     * later draws on.
     */
    private void initPipeline(Context context) {
        PoolFactory poolFactory = new PoolFactory(PoolConfig.newBuilder().build());
        PlatformDecoder platformDecoder = ImagePipelineFactory.buildPlatformDecoder(poolFactory,true);
        PlatformBitmapFactory platformBitmapFactory = ImagePipelineFactory.buildPlatformBitmapFactory(poolFactory, platformDecoder);
        AnimatedFactory animatedFactory = AnimatedFactoryProvider.getAnimatedFactory(platformBitmapFactory, new DefaultExecutorSupplier(2));
        imageDecoder = new DefaultImageDecoder(animatedFactory.getAnimatedImageFactory(), platformDecoder, Bitmap.Config.ARGB_8888);
        animatedDrawableFactory = animatedFactory.getAnimatedDrawableFactory(context);

        byteBufferFactory = poolFactory.getPooledByteBufferFactory();
    }

    
    /**
     * Detaching the callback stops the drawable from invalidating the view it was shown in.
     * Clearing the field makes the next playAssetAnimation decode the asset again.
     */
    public void stopAnimation() {
        if (animatedDrawable != null) {
            animatedDrawable.stop();
            animatedDrawable.setCallback(null);
            animatedDrawable = null;
        }
    }

    
    public void playAssetAnimation(Context context, ImageView imageView, String assetPath) {

        // While a drawable is held, the given context, imageView and assetPath are not used, and
        // the held drawable is simply started again, even if a different asset is asked for.
        if (this.animatedDrawable == null) {
            CloseableImage image = decodeAsset(context,assetPath);
            AnimatedDrawable animatedDrawable = image == null ? null : (AnimatedDrawable) animatedDrawableFactory.create(image);
            if (image != null) {
                imageView.setImageDrawable(animatedDrawable);
            }
            this.animatedDrawable = animatedDrawable;
        }

        // Called on every play, both the first and repeated ones, once an asset has decoded.
        if (animatedDrawable != null) {
            animatedDrawable.start();
        }

    }

}
