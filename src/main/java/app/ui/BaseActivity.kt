/*
 * Makes every activity that extends it leave the event bus when destroyed and treat the toolbar Up
 * arrow as a back press.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import app.event.EventBusRegistry

open class BaseActivity : AppCompatActivity() {

    final override fun onDestroy() {
        EventBusRegistry.unregister(this)
        super.onDestroy()
    }

    // Handled like a back press
    final override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
