/*
 * Groups an appid, a userSig and a nullable imUserId into one immutable value.
 */
package com.mivatix.box.model

data class UserSignBean(
    val appid: String,
    val userSig: String,
    val imUserId: String?
)
