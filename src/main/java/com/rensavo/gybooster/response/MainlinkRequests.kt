package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** LOGIN body of the mainlink; sessionId is null on the first login. */
class LoginRequest(
    @Expose @SerializedName("account") val account: String,
    @Expose @SerializedName("gacc_code") val gaccCode: String,
    @Expose @SerializedName("session_id") val sessionId: Long?,
    @Expose @SerializedName("gid") val gid: String,
)

/** LOGOUT body of the mainlink. */
class LogoutRequest(@Expose @SerializedName("account") val account: String)

/** HEARTBEAT body of the mainlink: it carries no fields. */
class HeartHeatRequest

/** Reply to LOGIN: result 0 is success; otherwise errorCode says why. */
class LoginResponse(
    @Expose @SerializedName("result") val result: Int,
    @Expose @SerializedName("error_code") val errorCode: Int?,
    @Expose @SerializedName("session_id") val sessionId: Long,
)
