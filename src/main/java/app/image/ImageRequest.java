/*
 * A Glide request builder whose chainable methods return ImageRequest, so a chain such as
 * loadString(url).override(200, 200).priority(...) keeps this type through to the end. Each
 * override calls the RequestBuilder method of the same name and casts the result, which holds
 * while the parent returns this builder or a copy of the same class. Instances come from
 * ImageRequestManager.as, and ImageOptions does the same for option objects. The extra
 * loadResource, loadString and overrideSize methods reach inherited overloads under separate names
 * and narrow their results.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageRequest extends RequestBuilder {
    /**
     * Package-private, so only code in app.image can construct requests. ImageRequestManager.as is
     * the shown caller.
     */
    ImageRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        // transcodeClass, passed in from ImageRequestManager.as as resourceClass, is the resource
        // type the finished request delivers, such as Bitmap when the request is built through
        // asBitmap.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * In Glide, addListener adds this listener to any already set, whereas listener(...) below
     * replaces them all with the one given.
     */
    @Override
    public  ImageRequest addListener(RequestListener requestListener) {
        return (ImageRequest) super.addListener(requestListener);
    }

    @Override
    public  ImageRequest apply(BaseRequestOptions other) {
        return (ImageRequest) super.apply(other);
    }

    @Override
    public  ImageRequest clone() {
        // The copy can be changed, for example given another model, without altering this builder;
        // the cast holds because the copy keeps this class.
        return (ImageRequest)super.clone();
    }

    @Override
    public  ImageRequest decode(Class resourceClass) {
        return (ImageRequest) super.decode(resourceClass);
    }

    @Override
    public  ImageRequest diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequest) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public  ImageRequest downsample(DownsampleStrategy strategy) {
        return (ImageRequest)super.downsample(strategy);
    }

    @Override
    public  ImageRequest listener(RequestListener requestListener) {
        return (ImageRequest) super.listener(requestListener);
    }

    @Override
    public  ImageRequest load(Drawable drawable) {
        return (ImageRequest) super.load(drawable);
    }

    /**
     * Not an override: this delegates to the inherited load and narrows its result, while load itself
     * keeps the wider return type.
     */
    public  ImageRequest loadResource(Integer id) {
        return (ImageRequest) super.load(id);
    }

    @Override
    public  ImageRequest load(Object model) {
        // Accepts any model object; Glide chooses how to fetch it from the model's class when the
        // request runs.
        return (ImageRequest) super.load(model);
    }

    /**
     * Same pattern as loadResource, wrapping the inherited load with a narrowed result.
     */
    public  ImageRequest loadString(String str) {
        return (ImageRequest) super.load(str);
    }

    @Override
    public  ImageRequest optionalCenterCrop() {
        return (ImageRequest) super.optionalCenterCrop();
    }

    @Override
    public  ImageRequest optionalCenterInside() {
        return (ImageRequest) super.optionalCenterInside();
    }

    @Override
    public  ImageRequest optionalCircleCrop() {
        return (ImageRequest) super.optionalCircleCrop();
    }

    @Override
    public  ImageRequest optionalFitCenter() {
        return (ImageRequest) super.optionalFitCenter();
    }

    /**
     * Passes one value to override(int), unlike override(int, int), which takes width and height separately.
     */
    public  ImageRequest overrideSize(int size) {
        // Glide's override(int) uses the same value for width and height, so overrideSize(200)
        // asks for a 200 by 200 pixel target.
        return (ImageRequest) super.override(size);
    }

    @Override
    public  ImageRequest override(int width, int height) {
        return (ImageRequest) super.override(width, height);
    }

    @Override
    public  ImageRequest priority(Priority priority) {
        return (ImageRequest) super.priority(priority);
    }

    @Override
    public  ImageRequest set(Option option, Object value) {
        return (ImageRequest) super.set(option, value);
    }

    @Override
    public  ImageRequest signature(com.bumptech.glide.load.Key key) {
        return (ImageRequest) super.signature(key);
    }

    @Override
    public  ImageRequest sizeMultiplier(float sizeMultiplier) {
        return (ImageRequest) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public  ImageRequest skipMemoryCache(boolean skip) {
        return (ImageRequest) super.skipMemoryCache(skip);
    }

    /**
     * The parameter is typed RequestBuilder, so any request of the parent type is accepted, not only an
     * ImageRequest.
     */
    @Override
    public  ImageRequest thumbnail(RequestBuilder thumbnailRequest) {
        // The thumbnail request runs alongside this one and its result is shown until the full
        // request finishes; passing null clears any thumbnail.
        return (ImageRequest) super.thumbnail(thumbnailRequest);
    }

    @Override
    public  ImageRequest transform(com.bumptech.glide.load.Transformation transformation) {
        return (ImageRequest) super.transform(transformation);
    }

    @Override
    public  ImageRequest useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageRequest) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
