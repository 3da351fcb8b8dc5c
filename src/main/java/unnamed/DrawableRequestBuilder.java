/*
 * Narrows the image request builder to GlideDrawable results loaded through ImageVideoWrapper and
 * decoded as GifBitmapWrapper. Each parent method overridden here forwards to an overload named a,
 * b or d, which calls the parent's version through super and returns this. Calls made through the
 * parent type therefore still end up in the typed variant. Every instance starts with a cross-fade
 * animation set in the constructor, and the package-private constructor means instances come only
 * from this package.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestTracker;
import com.bumptech.glide.provider.LoadProvider;
import com.bumptech.glide.request.animation.DrawableCrossFadeFactory;
import com.bumptech.glide.request.target.Target;

/**
 * A setter added here must call super and return this. Returning the parent's result would drop
 * the DrawableRequestBuilder type from a chain of calls.
 */
public class DrawableRequestBuilder<ModelType> extends GenericRequestBuilder<ModelType, ImageVideoWrapper, GifBitmapWrapper, GlideDrawable> {
    // 以下重写把父类的方法转到本类返回 DrawableRequestBuilder 的对应方法
    @Override
    public GenericRequestBuilder override(int first, int second) {
        // Forwarding goes through a(int, int), which calls super.override; calling override on
        // this instance instead would loop back here without end.
        return a(first, second);
    }

    @Override
    public GenericRequestBuilder sourceEncoder(Encoder option) {
        return a(option);
    }

    @Override
    public GenericRequestBuilder b(av option) {
        return a(option);
    }

    @Override
    public GenericRequestBuilder decoder(ResourceDecoder option) {
        return a(option);
    }

    @Override
    public GenericRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return a(strategy);
    }

    @Override
    public GenericRequestBuilder load(Object model) {
        // The cast is unchecked, so a model of the wrong type is not caught here.
        return a((ModelType) model);
    }

    @Override
    public GenericRequestBuilder skipMemoryCache(boolean flag) {
        return a(flag);
    }

    @Override
    public GenericRequestBuilder transform(Transformation[] options) {
        return a(options);
    }

    @Override
    public GenericRequestBuilder c(int value) {
        // The names cross over: c(int) forwards to b(int), which calls super.c, while d(int) below
        // forwards to a(int), which calls super.d.
        return b(value);
    }

    /**
     * clone goes through d(), which casts the result of the parent's g() back to
     * DrawableRequestBuilder.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return d();
    }

    @Override
    public GenericRequestBuilder d(int value) {
        return a(value);
    }

    @Override
    public GenericRequestBuilder g() {
        // d() calls super.g(), not g(), so this override and clone both reach the parent's g
        // without looping.
        return d();
    }

    /**
     * The transcode class is fixed to GlideDrawable, which matches the last type argument of the
     * superclass.
     */
    DrawableRequestBuilder(Context context, Class<ModelType> modelClass, LoadProvider<ModelType, ImageVideoWrapper, GifBitmapWrapper, GlideDrawable> source, Glide owner, RequestTracker state, Lifecycle scope) {
        super(context, modelClass, source, GlideDrawable.class, owner, state, scope);
        // crossFade() runs in the constructor, so every instance starts with a
        // DrawableCrossFadeFactory passed to the parent's animate.
        crossFade();
    }

    public DrawableRequestBuilder<ModelType> a(ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> option) {
        super.decoder(option);
        return this;
    }

    public DrawableRequestBuilder<ModelType> a() {
        return a(new Transformation[]{glide.c()});
    }

    public DrawableRequestBuilder<ModelType> b() {
        return a(new Transformation[]{glide.d()});
    }

    /**
     * Varargs of a generic type, so callers get an unchecked generic-array warning; the array goes
     * to super.transform unchanged.
     */
    public DrawableRequestBuilder<ModelType> a(Transformation<GifBitmapWrapper>... options) {
        super.transform(options);
        return this;
    }

    /**
     * This method is final because the constructor calls it. An override would run before a
     * subclass's fields are initialised.
     */
    public final DrawableRequestBuilder<ModelType> crossFade() {
        super.animate(new DrawableCrossFadeFactory());
        return this;
    }

    /**
     * Calls super.d, so a(int) and d(int) are two names for the same setting.
     */
    public DrawableRequestBuilder<ModelType> a(int value) {
        super.d(value);
        return this;
    }

    public DrawableRequestBuilder<ModelType> b(int value) {
        super.c(value);
        return this;
    }

    public DrawableRequestBuilder<ModelType> a(DiskCacheStrategy strategy) {
        super.diskCacheStrategy(strategy);
        return this;
    }

    public DrawableRequestBuilder<ModelType> a(boolean flag) {
        super.skipMemoryCache(flag);
        return this;
    }

    public DrawableRequestBuilder<ModelType> a(int first, int second) {
        super.override(first, second);
        return this;
    }

    public DrawableRequestBuilder<ModelType> a(Encoder<ImageVideoWrapper> option) {
        super.sourceEncoder(option);
        return this;
    }

    /**
     * The av value is passed to the parent's b unchanged.
     */
    public DrawableRequestBuilder<ModelType> a(av option) {
        super.b(option);
        return this;
    }

    /**
     * Calls super.load with the model; with ModelType erased, this is the overload that
     * load(Object) picks through its cast.
     */
    public DrawableRequestBuilder<ModelType> a(ModelType model) {
        super.load(model);
        return this;
    }

    /**
     * The cast holds only if the parent's g() returns a DrawableRequestBuilder when called on one.
     */
    public DrawableRequestBuilder<ModelType> d() {
        return (DrawableRequestBuilder) super.g();
    }

    @Override
    public Target<GlideDrawable> into(ImageView view) {
        // Only delegates; the return type is the parent's Target<GlideDrawable>.
        return super.into(view);
    }

    /**
     * e() and f() delegate to b() and a(), which pass glide.d() and glide.c() respectively as the
     * single option.
     */
    @Override
    void e() {
        b();
    }

    @Override
    void f() {
        a();
    }
}
