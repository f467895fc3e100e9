package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.l_2;
import com.bumptech.glide.manager.s_2;

import k2.g_2;

public class ImageRequestManager extends l_2 {
    public ImageRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.l_2 lifecycle, s_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Wraps foreign options so that they are always stored as ImageOptions
    @Override
    protected void u(g_2 requestOptions) {
        if (requestOptions instanceof ImageOptions) {
            super.u(requestOptions);
        } else {
            super.u(new ImageOptions().a(requestOptions));
        }
    }

    /**
     * Cast fails unless the inherited call returns an ImageRequest.
     */
    @Override
    public  ImageRequest k() {
        return (ImageRequest) super.k();
    }

    public  ImageRequest loadDrawable(Drawable drawable) {
        return (ImageRequest)super.p(drawable);
    }

    /**
     * Builds the request directly, so this path always yields an ImageRequest. The parent's a and
     * b fields go in as glide and context.
     */
    @Override
    public  ImageRequest i(Class resourceClass) {
        return new ImageRequest(a, this, resourceClass, b);
    }

    @Override
    public  ImageRequest j() {
        return (ImageRequest) super.j();
    }
}
