/*
 * Holds a banner's id and title, with optional image and link configuration.
 */
package com.mivatix.box.model

data class BannerBean(
    val id: String, val img: String?, val linkConfig: String?, val title: String
)
