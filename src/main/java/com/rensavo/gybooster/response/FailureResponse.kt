package com.rensavo.gybooster.response

/**
 * A reply that did not pass: its status and message, or "unknown error" and "" when there was no
 * readable reply (or the JSON lacked them).
 */
class FailureResponse(response: BaseResponse?) {
    val status: String = response?.status ?: Status.UNKNOWN_ERROR
    val message: String = response?.message ?: ""

    override fun toString(): String = "FailureResponse(status=$status, message=$message)"
}
