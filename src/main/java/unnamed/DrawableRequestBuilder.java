package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A setter added here must call super and return this. Returning the parent's result would drop
 * the ad type from a chain of calls.
 */
public class ad<ModelType> extends af<ModelType, cu, fc, en> {
    // 以下重写把父类的方法转到本类返回 ad 的对应方法
    @Override
    public af b(int first, int second) {
        return a(first, second);
    }

    @Override
    public af b(au option) {
        return a(option);
    }

    @Override
    public af b(av option) {
        return a(option);
    }

    @Override
    public af b(ax option) {
        return a(option);
    }

    @Override
    public af b(DiskCacheStrategy strategy) {
        return a(strategy);
    }

    @Override
    public af b(Object model) {
        return a((ModelType) model);
    }

    @Override
    public af b(boolean flag) {
        return a(flag);
    }

    @Override
    public af b(az[] options) {
        return a(options);
    }

    @Override
    public af c(int value) {
        return b(value);
    }

    /**
     * clone goes through d(), which casts the result of the parent's g() back to ad.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return d();
    }

    @Override
    public af d(int value) {
        return a(value);
    }

    @Override
    public af g() {
        return d();
    }

    ad(Context context, Class<ModelType> modelClass, gh<ModelType, cu, fc, en> source, ah owner, fz state, fu scope) {
        super(context, modelClass, source, en.class, owner, state, scope);
        // c() runs in the constructor, so every instance starts with a gn passed to the parent's
        // a.
        c();
    }

    public ad<ModelType> a(ax<cu, fc> option) {
        super.b(option);
        return this;
    }

    public ad<ModelType> a() {
        return a(new az[]{c.c()});
    }

    public ad<ModelType> b() {
        return a(new az[]{c.d()});
    }

    public ad<ModelType> a(az<fc>... options) {
        super.b(options);
        return this;
    }

    /**
     * This method is final because the constructor calls it. An override would run before a
     * subclass's fields are initialised.
     */
    public final ad<ModelType> c() {
        super.a(new gn());
        return this;
    }

    public ad<ModelType> a(int value) {
        super.d(value);
        return this;
    }

    public ad<ModelType> b(int value) {
        super.c(value);
        return this;
    }

    public ad<ModelType> a(DiskCacheStrategy strategy) {
        super.b(strategy);
        return this;
    }

    public ad<ModelType> a(boolean flag) {
        super.b(flag);
        return this;
    }

    public ad<ModelType> a(int first, int second) {
        super.b(first, second);
        return this;
    }

    public ad<ModelType> a(au<cu> option) {
        super.b(option);
        return this;
    }

    public ad<ModelType> a(av option) {
        super.b(option);
        return this;
    }

    public ad<ModelType> a(ModelType model) {
        super.b(model);
        return this;
    }

    /**
     * The cast holds only if the parent's g() returns an ad when called on an ad.
     */
    public ad<ModelType> d() {
        return (ad) super.g();
    }

    @Override
    public hd<en> a(ImageView view) {
        return super.a(view);
    }

    /**
     * e() and f() delegate to b() and a(), which pass c.d() and c.c() respectively as the single
     * option.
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
