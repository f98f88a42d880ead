package app.bridge

import android.content.Context
import android.content.Intent

/** Starts an activity; nothing happens when no app handles the intent (AesKeys.startActivitySafely). */
object IntentLauncher {
    @JvmStatic
    fun launch(context: Context, intent: Intent) {
        AesKeys.startActivitySafely(context, intent)
    }
}
