/*
 * Contract for payloads that check their own validity and print themselves.
 */
package com.rensavo.gybooster.response

interface Verifiable {
    fun isVerified(): Boolean

    override fun toString(): String
}
