/*
 * Fetch Glide's request manager for a context or view and cast it to ImageRequestManager, which
 * holds only when Glide is set up to create that type.
 */
package app.image;

import android.content.Context;
import android.view.View;

public final class RequestManagerAccess {
    private RequestManagerAccess() {}

    public static ImageRequestManager managerFromContext(Context context) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }

    public static ImageRequestManager managerFromView(View view) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(view);
    }
}
