package app.ui

import app.event.EventBusRegistry

open class BaseActivity : j.h_2() {

    final override fun onDestroy() {
        EventBusRegistry.unregister(this)
        super.onDestroy()
    }

    // Handled like a back press
    final override fun w(): Boolean {
        onBackPressed()
        return true
    }
}
