/*
 * Appeal chat entries as multi-item list entities, with three message-type constants: normal,
 * platform and rule.
 */
package com.mivatix.box.ui.appeal.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 申诉聊天记录
 */
public interface IAppealChatMessage extends MultiItemEntity {
    int MESSAGE_TYPE_NORMAL = 0;
    int MESSAGE_TYPE_PLATFORM = 1;
    int MESSAGE_TYPE_RULE = 2;
}
