package app.content

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi

/** Context calls that need a newer API level, kept apart so older devices never load them. */
object ContextHelper {
    @RequiresApi(Build.VERSION_CODES.O)
    object Api26 {
        /** Starts a service that must call startForeground within the system's time limit. */
        fun startForegroundService(context: Context, intent: Intent): ComponentName? =
            context.startForegroundService(intent)
    }
}
