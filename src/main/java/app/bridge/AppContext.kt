package app.bridge

import android.content.Context

/** The application context, set by CoreApplication when the process starts. */
object AppContext {

    lateinit var context: Context

    @JvmStatic
    fun get(): Context = context
}

val appContext: Context
    get() = AppContext.context
