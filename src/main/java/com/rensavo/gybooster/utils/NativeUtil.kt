/*
 * Declares external functions, each bound at run time to a JNI native implementation.
 */
package com.rensavo.gybooster.utils

external fun getNativeAPI(domain: String, uri: String, sessionId: String?): String

external fun getDeviceId(): String?

external fun checkBuildTags(): Boolean

external fun checkDeviceRoot(): Boolean
