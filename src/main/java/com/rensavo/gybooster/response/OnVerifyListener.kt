/*
 * Callback for items that fail verification; Notice uses it to log them.
 */
package com.rensavo.gybooster.response

interface OnVerifyListener<T> {
    fun onVerifyFailed(t: T)
}
