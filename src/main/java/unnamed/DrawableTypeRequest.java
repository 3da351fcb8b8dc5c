/*
 * Prepares the parent builder's load provider from a stream loader and a file-descriptor loader,
 * then keeps both loaders and an options applier. The static buildLoadProvider runs inside the
 * super call and combines whichever loaders are present into one ImageVideoModelLoader. It pairs
 * that loader with a transcoder and a data provider looked up in Glide for GifBitmapWrapper to
 * GlideDrawable.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.ImageVideoModelLoader;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestTracker;
import com.bumptech.glide.provider.DataLoadProvider;
import com.bumptech.glide.provider.FixedLoadProvider;

import java.io.InputStream;

/**
 * Request builder whose model can be loaded either through an InputStream loader or through a
 * ParcelFileDescriptor loader.
 */
public class DrawableTypeRequest<ModelType> extends
        DrawableRequestBuilder<ModelType> {
    
    /**
     * These fields are assigned only after the superclass constructor, including its crossFade
     * call, has finished, so none of the three can be read during that phase.
     */
    private final ModelLoader<ModelType, InputStream> streamLoader;
    private final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
    private final RequestManager.OptionsApplier loaderOptions;
    
    /**
     * A, Z and R stand for the model, decoded and transcoded classes; here they are the model
     * type, GifBitmapWrapper and GlideDrawable.
     */
    private static <A, Z, R> FixedLoadProvider<A, ImageVideoWrapper, Z, R> buildLoadProvider(
            Glide glide,
            ModelLoader<A, InputStream> streamLoader,
            ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader,
            Class<Z> decodedResourceClassIn, Class<R> transcodedResourceClassIn,
            ResourceTranscoder<Z, R> transcoder) {
        // With neither loader there is nothing to load from, so null is returned and the
        // superclass gets no load provider.
        if (streamLoader != null || fileDescriptorLoader != null) {
            // An explicit transcoder takes precedence; otherwise Glide looks one up by the
            // decoded and transcoded classes.
            final ResourceTranscoder<Z, R> transcoderToUse = transcoder != null ? transcoder
                    : glide.buildTranscoder(decodedResourceClassIn,
                    transcodedResourceClassIn);
            // Looks up the data provider that turns ImageVideoWrapper data into the decoded class,
            // which is GifBitmapWrapper for this builder.
            final DataLoadProvider dataProvider = glide.buildDataProvider(
                    ImageVideoWrapper.class, decodedResourceClassIn);
            // One of the two loaders may be null, since the guard above needs only one of them.
            final ImageVideoModelLoader modelLoader =
                new ImageVideoModelLoader<>(streamLoader, fileDescriptorLoader);

            // The result fixes the pairing of model loader, transcoder and data provider for every
            // request built from this object.
            return new FixedLoadProvider<>(modelLoader, transcoderToUse, dataProvider);
        } else {
            return null;
        }
    }
    
    /**
     * @param modelClass   The class of the model that will be loaded.
     * @param streamLoader The model loader to use to translate model objects into
     *                 {@link InputStream}s that can be decoded into resources.
     * @param context  The context associated with this builder.
     */
    DrawableTypeRequest(
            Class<ModelType> modelClass, ModelLoader<ModelType, InputStream> streamLoader,
            ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader,
            Context context, Glide glide, RequestTracker requestTracker,
            Lifecycle lifecycle, RequestManager.OptionsApplier loaderOptions) {
        
        // The load provider has to exist before super runs, so buildLoadProvider is static and
        // uses only its arguments. The null transcoder forces the lookup in Glide.
        super(context, modelClass,
                buildLoadProvider(glide, streamLoader, fileDescriptorLoader, GifBitmapWrapper.class,
                        GlideDrawable.class, null), glide, requestTracker, lifecycle);
        
        // The provider passed to super already wraps these same loaders; the fields keep separate
        // references to them.
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.loaderOptions = loaderOptions;
    }
}
