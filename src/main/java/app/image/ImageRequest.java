package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.h_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.resource.bitmap.n_2;

import k2.f_2;

/**
 * Overrides here only narrow return types to ImageRequest so chained calls keep this type. Each
 * cast fails at runtime if the inherited call returns some other request class.
 */
public class ImageRequest extends k_2 {
    /**
     * Package-private, so only code in app.image can construct requests. ImageRequestManager.i is
     * the shown caller.
     */
    ImageRequest(com.bumptech.glide.c_2 glide, l_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public  ImageRequest o0(f_2 requestListener) {
        return (ImageRequest) super.o0(requestListener);
    }

    @Override
    public  ImageRequest a(k2.a_2 other) {
        return (ImageRequest) super.a(other);
    }

    @Override
    public  ImageRequest clone() {
        return (ImageRequest)super.clone();
    }

    @Override
    public  ImageRequest d(Class resourceClass) {
        return (ImageRequest) super.d(resourceClass);
    }

    @Override
    public  ImageRequest f(j_2 diskCacheStrategy) {
        return (ImageRequest) super.f(diskCacheStrategy);
    }

    @Override
    public  ImageRequest h(n_2 transformation) {
        return (ImageRequest)super.h(transformation);
    }

    @Override
    public  ImageRequest B0(f_2 requestListener) {
        return (ImageRequest) super.B0(requestListener);
    }

    @Override
    public  ImageRequest C0(Drawable drawable) {
        return (ImageRequest) super.C0(drawable);
    }

    /**
     * Not an override: this delegates to the inherited D0 and narrows its result, while D0 itself
     * keeps the wider return type.
     */
    public  ImageRequest loadResource(Integer id) {
        return (ImageRequest) super.D0(id);
    }

    @Override
    public  ImageRequest E0(Object model) {
        return (ImageRequest) super.E0(model);
    }

    /**
     * Same pattern as loadResource, wrapping the inherited F0 with a narrowed result.
     */
    public  ImageRequest loadString(String str) {
        return (ImageRequest) super.F0(str);
    }

    @Override
    public  ImageRequest Q() {
        return (ImageRequest) super.Q();
    }

    @Override
    public  ImageRequest R() {
        return (ImageRequest) super.R();
    }

    @Override
    public  ImageRequest S() {
        return (ImageRequest) super.S();
    }

    @Override
    public  ImageRequest T() {
        return (ImageRequest) super.T();
    }

    /**
     * Passes one value to W, unlike X, which takes width and height separately.
     */
    public  ImageRequest overrideSize(int size) {
        return (ImageRequest) super.W(size);
    }

    @Override
    public  ImageRequest X(int width, int height) {
        return (ImageRequest) super.X(width, height);
    }

    @Override
    public  ImageRequest Y(h_2 priority) {
        return (ImageRequest) super.Y(priority);
    }

    @Override
    public  ImageRequest c0(g_2 option, Object value) {
        return (ImageRequest) super.c0(option, value);
    }

    @Override
    public  ImageRequest d0(com.bumptech.glide.load.f_2 key) {
        return (ImageRequest) super.d0(key);
    }

    @Override
    public  ImageRequest e0(float sizeMultiplier) {
        return (ImageRequest) super.e0(sizeMultiplier);
    }

    @Override
    public  ImageRequest f0(boolean isCacheable) {
        return (ImageRequest) super.f0(isCacheable);
    }

    /**
     * The parameter is typed k_2, so any request of the parent type is accepted, not only an
     * ImageRequest.
     */
    @Override
    public  ImageRequest I0(k_2 thumbnailRequest) {
        return (ImageRequest) super.I0(thumbnailRequest);
    }

    @Override
    public  ImageRequest g0(com.bumptech.glide.load.l_2 transformation) {
        return (ImageRequest) super.g0(transformation);
    }

    @Override
    public  ImageRequest n0(boolean isMemoryCacheable) {
        return (ImageRequest) super.n0(isMemoryCacheable);
    }
}
