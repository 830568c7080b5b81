/*
 * Launches a caller-built Intent unchanged and returns the raw result code and returned Intent,
 * with no parsing.
 */
package activity.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult as LaunchResult
import androidx.activity.result.contract.ActivityResultContract

public class PassthroughIntentContract : ActivityResultContract<Intent, LaunchResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * A null intent is passed through as is.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LaunchResult =
        LaunchResult(resultCode, intent)

    public companion object
}
