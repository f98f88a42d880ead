package com.rensavo.gybooster

import android.app.Application
import app.bridge.AppContext
import app.bridge.ConfigHolder
import app.common.AttributionTracker
import app.config.AppConfig
import com.appsflyer.AppsFlyerLib
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import startup.StartupTask
import support.SentryOptionsCallback
import support.SentryScopeCallback

private var instance: CoreApplication? = null

/** The running application, or null before it is created. */
fun getInstance(): CoreApplication? = instance

class CoreApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.context = this
        System.loadLibrary("gybooster")
        System.loadLibrary("vpncore")
        // With the agreement accepted earlier, the start-up work runs at every start: stored events are sent again.
        if (ConfigHolder.hasConsent()) {
            Thread(StartupTask(this, 1)).start()
            SentryAndroid.init(this, SentryOptionsCallback(this))
            Sentry.configureScope(SentryScopeCallback(this))
            initAppsFlyer()
        }
    }

    /** Starts attribution; AttributionTracker stores the install's media source when it arrives. */
    fun initAppsFlyer() {
        AppsFlyerLib.getInstance().init(AppConfig.APPLICATION_ID, AttributionTracker(), this)
        AppsFlyerLib.getInstance().start(this)
    }
}
