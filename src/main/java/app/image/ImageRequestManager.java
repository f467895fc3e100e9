package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Wraps foreign options so that they are always stored as ImageOptions
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof ImageOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new ImageOptions().apply(requestOptions));
        }
    }

    /**
     * Cast fails unless the inherited call returns an ImageRequest.
     */
    @Override
    public  ImageRequest asDrawable() {
        return (ImageRequest) super.asDrawable();
    }

    public  ImageRequest loadDrawable(Drawable drawable) {
        return (ImageRequest)super.load(drawable);
    }

    /**
     * Builds the request directly, so this path always yields an ImageRequest. The parent's glide and
     * context fields go in as glide and context.
     */
    @Override
    public  ImageRequest as(Class resourceClass) {
        return new ImageRequest(glide, this, resourceClass, context);
    }

    @Override
    public  ImageRequest asBitmap() {
        return (ImageRequest) super.asBitmap();
    }
}
