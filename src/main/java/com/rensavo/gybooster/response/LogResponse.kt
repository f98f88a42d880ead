package com.rensavo.gybooster.response

/**
 * The log server's reply: only status and message; status "200" means the event was accepted.
 */
class LogResponse : BaseResponse() {
    override fun isVerified(): Boolean = verify(status)
}
