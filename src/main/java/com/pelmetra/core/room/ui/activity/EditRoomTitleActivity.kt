/*
 * Edits the room name. initView reads the name from the launch bundle, and initData fills the
 * input, sets the counter and adds emoji filtering with a 15-character limit. finish returns the
 * edited name under bundle_name with RESULT_OK when it is not blank. Otherwise it shows a toast
 * and keeps the screen open.
 */
package com.pelmetra.core.room.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityEditroomtitleBinding
import com.pelmetra.core.util.EmojiFilter
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast

/**
 * 编辑房间名
 */
class EditRoomTitleActivity : SLSimpleActivity<SlActivityEditroomtitleBinding>() {

    override fun titleBarID(): Int = R.id.sl_titlebar_ert

    private var roomName: String? = null

    /**
     * initData reads the roomName stored here, so it depends on initView having run first.
     */
    override fun initView() {
        val bundle = intent.getBundleExtra("bundle")
        roomName = bundle?.getString("bundle_name")
    }

    override fun initData() {
        // The initial counter and both filters are set only when a name was passed. Without one,
        // the counter stays empty until the first edit.
        roomName?.let {
            binding.slRoomnameedtErt.setText(it)
            binding.slRoomnamelimitErt.text = "${it.length}/15"
            binding.slRoomnameedtErt.filters = arrayOf(EmojiFilter(), InputFilter.LengthFilter(15))
        }
        binding.slRoomnameedtErt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.slRoomnamelimitErt.text = "${s?.length}/15"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun finish() {
        val roomName = binding.slRoomnameedtErt.text
        if (isNotEmptyOrBlank("$roomName")) {
            // setResult ignores the target class; the caller receives only the bundle_name extra.
            val intent = Intent(this, RoomSettingActivity::class.java)
            intent.apply {
                putExtra("bundle_name", "$roomName")
            }
            setResult(Activity.RESULT_OK, intent)
            super.finish()
        } else {
            toast(getString(R.string.sl_tip_roomintroduce_notempty))
        }
    }
}
