/*
 * Shows a family's rank detail. initView reads a room id from the launching intent, and initData
 * sends a protobuf rank-detail request for that id, then fills the rank image, level text,
 * progress bar and explanation image from the response. initData reads roomID, which only initView
 * sets, so it has to run after initView or it requests room 0.
 */
package com.pelmetra.core.family.ui.activity

import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.databinding.SlActivityFamilylevelBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil

import xuwu.solo.room.Family

class FamilyLevelActivity : SLSimpleActivity<SlActivityFamilylevelBinding>() {

    /**
     * Nullable because the safe call in initView yields null when the intent has no "bundle"
     * extra; initData sends 0 in that case.
     */
    private var roomID: Int? = 0

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_fl;
    }

    override fun initView() {
        var bundle = intent.getBundleExtra("bundle");
        // A bundle without "bundle_id" gives 0 from getInt rather than null.
        roomID = bundle?.getInt("bundle_id");
    }

    override fun initData() {
        val builder = Family.FamilyRankDetailRequest.newBuilder()
            .setRoomId(roomID ?: 0)
        val request = builder.build()

        // On success the response is parsed, logged as JSON and bound to the views. With maxValue
        // 0 the text repeats minValue and the bar is full. Otherwise the text is
        // contribute/(maxValue+1), and progress is the share of the min-to-max span reached. For
        // example, min 100, max 200 and contribute 150 give "150/201" and 100*50/100 = 50. Max
        // equal to min is treated as full, so it never divides by zero. On error only the message
        // is toasted.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_FAMILY_RANK_DETAIL,
            request.toByteArray(),
            success = {
                val response = Family.FamilyRankDetailResponse.parseFrom(it);
                val data = response.data;
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())

                GlideUtil.loadImageView(
                    this@FamilyLevelActivity,
                    binding.slFamilylevelFl,
                    data.rankInfo.image
                );

                binding.slLevelvalueFl.text = if (data.rankInfo.maxValue == 0)
                    "${data.rankInfo.minValue}/${data.rankInfo.minValue}"
                else
                    "${data.rankInfo.contribute}/${data.rankInfo.maxValue + 1}"

                binding.slProgressbar.progress =
                    if (data.rankInfo.maxValue == 0 || data.rankInfo.maxValue == data.rankInfo.minValue) 100
                    else 100 * (data.rankInfo.contribute - data.rankInfo.minValue) /
                        (data.rankInfo.maxValue - data.rankInfo.minValue)
                binding.slProgressbar.max = 100

                GlideUtil.loadImageView(
                    this@FamilyLevelActivity,
                    binding.slLevelexplainFl,
                    data.rankInfo.rankDetail
                );
            }, error = { _, errmsg, _ ->
                ExceptionHandle.toast(errmsg)
            })
    }
}
