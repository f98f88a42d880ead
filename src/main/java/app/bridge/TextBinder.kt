/*
 * A single-method interface for setting text on a TextView, usable as a Kotlin lambda.
 */
package app.bridge

import android.widget.TextView

fun interface TextBinder {
    fun bind(textView: TextView, text: String)
}
