/*
 * Chat list item holding one rule string, reported as item type 2.
 */
package com.mivatix.box.ui.appeal.adapter

data class AppealChatRule(
    val rule : String
) : IAppealChatMessage {
    override val itemType: Int
        get() = 2
}
