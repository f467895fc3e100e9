/*
 * Options whose chainable setters keep the ImageOptions type, so a chain such as new
 * ImageOptions().override(100, 100).priority(...) still yields ImageOptions. Each method calls the
 * RequestOptions method of the same name and casts what it returns. The cast holds as long as the
 * parent returns this object or a copy of the same runtime class.
 * ImageRequestManager.setRequestOptions stores options that are already ImageOptions as they are,
 * and copies any other options into a new ImageOptions through apply, so the manager's stored
 * defaults always have this type.
 */
package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions extends RequestOptions {
    @Override
    public  ImageOptions optionalCenterCrop() {
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    public  ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    public  ImageOptions optionalCircleCrop() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @Override
    public  ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @Override
    public  ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @Override
    public  ImageOptions priority(Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    /**
     * The option is a Glide Option key and value is stored under it; value is a plain Object, so
     * the compiler cannot check it against the option's type.
     */
    @Override
    public  ImageOptions set(com.bumptech.glide.load.Option option, Object value) {
        return (ImageOptions) super.set(option, value);
    }

    @Override
    public  ImageOptions signature(Key key) {
        return (ImageOptions) super.signature(key);
    }

    @Override
    public  ImageOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public  ImageOptions skipMemoryCache(boolean skip) {
        return (ImageOptions) super.skipMemoryCache(skip);
    }

    @Override
    public  ImageOptions transform(Transformation transformation) {
        return (ImageOptions) super.transform(transformation);
    }

    @Override
    public  ImageOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }


    /**
     * Copies the settings of other onto this object and returns it;
     * ImageRequestManager.setRequestOptions calls this on a fresh ImageOptions to turn plain
     * RequestOptions into this type without losing their settings.
     */
    @Override
    public  ImageOptions apply(BaseRequestOptions other) {
        return (ImageOptions) super.apply(other);
    }

    @Override
    public  ImageOptions autoClone() {
        return (ImageOptions) super.autoClone();
    }

    /**
     * The copy keeps the runtime class, as Object.clone does, so the cast to ImageOptions holds;
     * changes made to the copy afterwards do not reach this object.
     */
    @Override
    public  ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @Override
    public  ImageOptions decode(Class resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    public  ImageOptions disallowHardwareConfig() {
        return (ImageOptions) super.disallowHardwareConfig();
    }

    @Override
    public  ImageOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public  ImageOptions downsample(DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    @Override
    public  ImageOptions format(com.bumptech.glide.load.DecodeFormat formatOption) {
        return (ImageOptions) super.format(formatOption);
    }
}
