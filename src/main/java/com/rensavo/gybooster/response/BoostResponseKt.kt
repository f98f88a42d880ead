/*
 * Integer codes for no list, blacklist and whitelist modes. Java sees them as static fields of
 * BoostResponseKt.
 */
@file:JvmName("BoostResponseKt")

package com.rensavo.gybooster.response

const val NO_LIST = 0
const val BLACKLIST = 1
const val WHITELIST = 2
