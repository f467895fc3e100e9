package helper

import android.content.Intent
import android.content.Context
import antitheftalarm.donttouchmyphone.talbevik.R

object ShareAppHelper {
    /** A plain-text message with the app's store link, for the share chooser. */
    fun createShareIntent(context: Context): Intent =
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${context.packageName}")
}
