package imageloader

import android.content.Context
import app.image.RequestManagerAccess

/** The app's entry to Glide's generated API (GlideApp.with): a request manager for the context. */
object ImageLoader {
    fun with(context: Context) = RequestManagerAccess.managerFromContext(context)
}
