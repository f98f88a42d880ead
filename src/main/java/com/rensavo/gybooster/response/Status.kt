/*
 * Gathers the response status strings as compile-time constants so they can be compared by name.
 * Each value is the exact text, spaces included, so anything compared against it must match that
 * spelling.
 */
package com.rensavo.gybooster.response

object Status {
    const val OK = "ok"
    const val SYSTEM_ALERT = "system alert"
    const val PROMPT_PAY_TRY = "prompt pay_try"
    const val AD_AVAILABLE = "ad available"
    const val SERVER_MAINTAIN = "server maintain"
    const val UNKNOWN_ERROR = "unknown error"
    const val BAD_HEADER = "bad header"
    const val BAD_PARAM = "bad param"
    const val API_NOT_AVAILABLE = "api not available"

    const val LOGIN_REQUIRED = "login required"
    const val AUTH_INVALID = "auth invalid"
    const val AUTH_REQUIRED = "auth required"
    const val VIP_REQUIRED = "vip required"
    const val UPGRADE_NEEDED = "upgrade needed"
    const val INVALID_SING = "invalid sign"
    const val INPUT_ERROR = "input error"
}
