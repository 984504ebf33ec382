package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.widget.dialog.DialogManager

/**
 * [VoiceChatRoomActivity]的Lambda类
 */
class VoiceChatRoomNoOpDialogListener : DialogManager.OnDialogListener
