/*
 * Edits the room introduction. The current text arrives in the launch bundle under
 * bundle_introduce and is shown in an input with emoji filtering and a 300-character limit, next
 * to a length counter. finish returns the text as a RESULT_OK extra only when it is not blank. A
 * blank text shows a toast and the screen stays open.
 */
package com.pelmetra.core.room.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityEdtiroomintroduceBinding
import com.pelmetra.core.util.EmojiFilter
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.toast

/**
 * 编辑房间介绍
 */
class EditRoomIntroduceActivity : SLSimpleActivity<SlActivityEdtiroomintroduceBinding>() {
    override fun titleBarID(): Int = R.id.sl_titlebar_eri

    override fun initData() {
        val bundle = intent.getBundleExtra("bundle")
        val introduce = bundle?.getString("bundle_introduce")
        binding.slRoomintroduceEri.setText(introduce)
        // The counter starts from the preset text, so a 42-character introduction shows 42/300.
        // The watcher then refreshes it on each change.
        binding.slRoomintroducelimitEri.text = "${binding.slRoomintroduceEri.text?.length}/300"
        binding.slRoomintroduceEri.filters = arrayOf(EmojiFilter(),InputFilter.LengthFilter(300))
        binding.slRoomintroduceEri.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.slRoomintroducelimitEri.text = "${s?.length}/300"
            }
            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun initView() {
    }

    override fun finish() {
        val introduce = binding.slRoomintroduceEri.text
        if (isNotEmptyOrBlank("$introduce")) {
            // setResult does not use the target class; only the bundle_introduce extra reaches the
            // caller.
            val intent = Intent(this, RoomSettingActivity::class.java)
            intent.apply {
                putExtra("bundle_introduce", "$introduce")
            }
            setResult(Activity.RESULT_OK, intent)
            super.finish()
        } else {
            toast(getString(R.string.sl_tip_roomintroduce_notempty))
        }
    }
}
