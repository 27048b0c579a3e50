/*
 * Holds a link type and its URL, with a flag derived from the type.
 */
package com.mivatix.box.model

data class LinkConfig(
    val linkType:String?,
    val linkUrl:String?
){
    /**
     * True only when linkType is exactly the string "0"; null or any other value gives false.
     */
    val isJumpH5Page:Boolean
        get() = linkType == "0"

}
