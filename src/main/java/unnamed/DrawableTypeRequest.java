package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * Request builder whose model can be loaded either through an InputStream loader or through a
 * ParcelFileDescriptor loader.
 */
public class DualStreamRequestBuilder<ModelType> extends
        DrawableRequestBuilder<ModelType> {
    
    private final ModelLoader<ModelType, InputStream> streamLoader;
    private final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
    private final RequestOptions.OptionsKey loaderOptions;
    
    private static <A, Z, R> LoadProvider<A, GlideImageData, Z, R> buildLoadProvider(
            GlideRegistry registry,
            ModelLoader<A, InputStream> streamLoader,
            ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader,
            Class<Z> decodedResourceClassIn, Class<R> transcodedResourceClassIn,
            ResourceTranscoder<Z, R> transcoder) {
        // With neither loader there is nothing to load from, so null is returned and the
        // superclass gets no load provider.
        if (streamLoader != null || fileDescriptorLoader != null) {
            // An explicit transcoder takes precedence; otherwise the registry looks one up by the
            // decoded and transcoded classes.
            final ResourceTranscoder<Z, R> transcoderToUse = transcoder != null ? transcoder
                    : registry.getTranscoder(decodedResourceClassIn,
                    transcodedResourceClassIn);
            final DataProvider dataProvider = registry.getDataProvider(
                    GlideImageData.class, decodedResourceClassIn);
            final StreamFileModelLoader modelLoader =
                new StreamFileModelLoader<>(streamLoader, fileDescriptorLoader);

            return new LoadProvider<>(modelLoader, transcoderToUse, dataProvider);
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
    DualStreamRequestBuilder(
            Class<ModelType> modelClass, ModelLoader<ModelType, InputStream> streamLoader,
            ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader,
            Context context, GlideRegistry registry, ImageCache imageCache,
            ImageConfig imageConfig, RequestOptions.OptionsKey loaderOptions) {
        
        // The load provider has to exist before super runs, so buildLoadProvider is static and
        // uses only its arguments. The null transcoder forces the registry lookup.
        super(context, modelClass,
                buildLoadProvider(registry, streamLoader, fileDescriptorLoader, InputModel.class,
                        OutputModel.class, null), registry, imageCache, imageConfig);
        
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.loaderOptions = loaderOptions;
    }
}
