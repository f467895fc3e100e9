package rating

import android.content.Intent
import android.net.Uri

object StoreRating {
    private const val APP_ID = "talbevik.antitheftalarm.donttouchmyphone"

    /** Opens this app's page in the Play Store app, where the user can rate it. */
    fun createRequest(): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$APP_ID"))
            .setPackage("com.android.vending")
}
