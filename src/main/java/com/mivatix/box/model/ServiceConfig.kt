/*
 * Holds two nullable string settings, qq and qr, with no defaults.
 */
package com.mivatix.box.model

data class ServiceConfig(
    val qq: String?,
    val qr: String?
)
