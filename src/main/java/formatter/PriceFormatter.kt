package formatter

import android.content.Context
import antitheftalarm.donttouchmyphone.talbevik.R
import java.text.NumberFormat
import subscription.SubscriptionState

/**
 * Prices of the yearly remove-ads subscription for its screen. Amounts come in micros (1/1,000,000
 * of the currency unit) and are shown in the currency of the user's locale.
 */
object PriceFormatter {
    fun formatIntroPrice(context: Context, priceAmountMicros: Long): String =
        format(context, priceAmountMicros)

    /** The price after the trial, per month when perMonth (the yearly price over 12); "" without one. */
    fun formatPrice(uiState: SubscriptionState.Success, context: Context, perMonth: Boolean): String {
        val micros = uiState.introPrice ?: return ""
        return if (perMonth) context.getString(R.string.remove_ads_price_per_month, format(context, micros / 12))
        else format(context, micros)
    }

    private fun format(context: Context, micros: Long): String =
        NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0]).format(micros / 1_000_000.0)
}
