package com.rensavo.gybooster

import android.app.Application
import app.bridge.AppContext

private var instance: CoreApplication? = null

/** The running application, or null before it is created. */
fun getInstance(): CoreApplication? = instance

class CoreApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.context = this
    }
}
