/*
 * Launches a caller-built Intent exactly as given and returns the result code and data unchanged
 * as an ActivityResult.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

public class PassThroughContract : ActivityResultContract<Intent, ActivityResult>() {
  override fun createIntent(context: Context, input: Intent): Intent = passThrough(context, input)
  /**
   * Returns the same Intent object, not a copy.
   */
  public open fun passThrough(context: Context, input: Intent): Intent = input
  override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)

  public companion object;
}
