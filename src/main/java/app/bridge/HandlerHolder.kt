package app.bridge

import android.os.Handler

/** Holds the Handler that UploadThread posts its listener calls to. */
class HandlerHolder(val handler: Handler)
