/*
 * Turns an IntentSenderRequest into a launch Intent and returns the raw result code and data as an
 * ActivityResult, without interpreting either.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

public class IntentSenderContract : ActivityResultContract<IntentSenderRequest, ActivityResult>()
    {
  override fun createIntent(context: Context, input: IntentSenderRequest): Intent =
      buildIntent(context, input)

  /**
   * The request travels as an extra under the intent-sender action, which the androidx result
   * registry recognises and launches as an IntentSender instead of starting an activity.
   */
  public open fun buildIntent(context: Context, input: IntentSenderRequest): Intent =
      Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST).putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST,
      input)

  /**
   * Every result code, including cancelled, passes through unchanged, and intent may be null.
   */
  override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)

  public companion object;
}
