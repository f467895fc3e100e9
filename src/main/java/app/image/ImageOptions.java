package app.image;

import com.bumptech.glide.h_2;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.l_2;
import com.bumptech.glide.load.resource.bitmap.n_2;

import k2.g_2;

/**
 * Every override only narrows the return type so chained calls stay typed as ImageOptions. Each
 * cast holds only while the inherited method returns an instance of this class, either itself or a
 * copy.
 */
public final class ImageOptions extends g_2 {
    @Override
    public  ImageOptions Q() {
        return (ImageOptions) super.Q();
    }

    @Override
    public  ImageOptions R() {
        return (ImageOptions) super.R();
    }

    @Override
    public  ImageOptions S() {
        return (ImageOptions) super.S();
    }

    @Override
    public  ImageOptions T() {
        return (ImageOptions) super.T();
    }

    @Override
    public  ImageOptions X(int width, int height) {
        return (ImageOptions) super.X(width, height);
    }

    @Override
    public  ImageOptions Y(h_2 priority) {
        return (ImageOptions) super.Y(priority);
    }

    @Override
    public  ImageOptions c0(com.bumptech.glide.load.g_2 option, Object value) {
        return (ImageOptions) super.c0(option, value);
    }

    @Override
    public  ImageOptions d0(f_2 key) {
        return (ImageOptions) super.d0(key);
    }

    @Override
    public  ImageOptions e0(float sizeMultiplier) {
        return (ImageOptions) super.e0(sizeMultiplier);
    }

    @Override
    public  ImageOptions f0(boolean isCacheable) {
        return (ImageOptions) super.f0(isCacheable);
    }

    @Override
    public  ImageOptions g0(l_2 transformation) {
        return (ImageOptions) super.g0(transformation);
    }

    @Override
    public  ImageOptions n0(boolean isMemoryCacheable) {
        return (ImageOptions) super.n0(isMemoryCacheable);
    }


    /**
     * ImageRequestManager calls this on a new ImageOptions to copy options of another class into
     * this type.
     */
    @Override
    public  ImageOptions a(k2.a_2 other) {
        return (ImageOptions) super.a(other);
    }

    @Override
    public  ImageOptions b() {
        return (ImageOptions) super.b();
    }

    /**
     * The cast holds only if the inherited clone keeps the runtime class, so the copy is still an
     * ImageOptions.
     */
    @Override
    public  ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @Override
    public  ImageOptions d(Class resourceClass) {
        return (ImageOptions) super.d(resourceClass);
    }

    @Override
    public  ImageOptions e() {
        return (ImageOptions) super.e();
    }

    @Override
    public  ImageOptions f(j_2 diskCacheStrategy) {
        return (ImageOptions) super.f(diskCacheStrategy);
    }

    @Override
    public  ImageOptions h(n_2 transformation) {
        return (ImageOptions) super.h(transformation);
    }

    @Override
    public  ImageOptions j(com.bumptech.glide.load.b_2 formatOption) {
        return (ImageOptions) super.j(formatOption);
    }
}
