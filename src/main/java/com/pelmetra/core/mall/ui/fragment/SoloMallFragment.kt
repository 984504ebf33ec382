/*
 * Shows four tabbed pages of dress items (head, car, bubble, home float). Each page is a
 * MallDressupFragment that reports picks back through selectDressUp, which clears the inline
 * preview views and opens a preview dialog. The dress-up button sends a wear or remove request for
 * lastChose based on hasDressedUp. On success it flips that flag, updates the button text, shows a
 * toast and broadcasts a refresh event. Leaving the screen asks SoloLive to refresh the user info.
 */
package com.pelmetra.core.mall.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentSolomallBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.mall.listener.OnMallSelectListener
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.enums.Enum.MallEnum.DressType
import xuwu.solo.mall.Dress.DressActionRequest
import xuwu.solo.mall.Dress.DressListResponseDataList

class SoloMallFragment : SLSimpleFragment<SlFragmentSolomallBinding>(), OnMallSelectListener, View.OnClickListener {

    /**
     * Listed in the same order as the pages added in initView, so each tab title lines up with its
     * page.
     */
    private val TITLES: ArrayList<String> by lazy {
        arrayListOf(getString(R.string.sl_headdress), getString(R.string.sl_cardress), getString(R.string.sl_bubbledress), getString(R.string.sl_homepage_floating))
    }
    private val FRAGMENTS: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>()
    }
    /**
     * The dress item the dress-up button acts on. While it is null, a click sends no request.
     */
    private var lastChose: DressListResponseDataList ?= null
    /**
     * Whether the chosen item is currently worn. It picks the request type and is flipped only
     * after the server reports success.
     */
    var hasDressedUp = false

    override fun initView() {
        activity?.also {
            setViewClick(it, this, binding.slDressupbtnSm)
        }
        // Every page gets this fragment as its selection listener plus one DressType.
        FRAGMENTS.add(MallDressupFragment(this,DressType.HEAD))
        FRAGMENTS.add(MallDressupFragment(this, DressType.CAR))
        FRAGMENTS.add(MallDressupFragment(this,DressType.BUBBLE))
        FRAGMENTS.add(MallDressupFragment(this,DressType.HOME_FLOAT))
        val adapter = BaseFragmentPagerAdapter(childFragmentManager)
        binding.slVpSm.adapter = adapter
        // With four pages, a limit of 4 is more than the three neighbours any page has, so no page
        // is destroyed while swiping.
        binding.slVpSm.offscreenPageLimit = 4
        binding.slTablayoutSm.setupWithViewPager(binding.slVpSm)
        adapter.upFragments(FRAGMENTS, TITLES)
        binding.slDressupbtngroup.visibility = View.GONE
        binding.slPreviewgroup.visibility = View.GONE
    }

    override fun initData() {
        // 预留
    }

    /**
     * Hides every inline preview view and empties the car container before showing anything. A
     * null pick only clears the views and opens no dialog.
     */
    override fun selectDressUp(data: DressListResponseDataList?) {
        binding.slDressupbtngroup.visibility = View.GONE
        binding.slPreviewgroup.visibility = View.GONE
        binding.slHeaddressgroup.visibility = View.GONE
        binding.slCarpreviewSm.visibility = View.GONE
        binding.slBubblepreviewSm.visibility = View.GONE
        binding.slLightpreviewSm.visibility = View.GONE
        binding.slBubblepreviewSm.visibility = View.GONE
        binding.slCarcontainerSm.removeAllViews()
        data?.also {
            DialogManager.showMallPreviewDialog(it,childFragmentManager)
        }?: return
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_dressupbtn_sm->{// 穿戴/脱下
                // When the double-click guard returns false, the click is dropped.
                if (!OnClickUtils.doPreventDoubleClick()){
                    return
                }else{
                    lastChose?.also {dressData->
                        val builder = DressActionRequest.newBuilder()
                        builder.id = dressData.id
                        // The request type is the opposite of the current state. For example, with
                        // hasDressedUp false the request carries true, and on success the flag
                        // becomes true and the button shows sl_remov_dress.
                        builder.type = !hasDressedUp
                        val req = builder.build()
                        // The failure callback is empty, so on error the flag, button text and
                        // other screens stay unchanged and no message appears.
                        NetWorkManager.getInstance().sentRequest(ApiUrl.MALL_DRESS_ACTION,req.toByteArray(),{
                            hasDressedUp = !hasDressedUp
                            if (hasDressedUp){
                                binding.slDressupbtnSm.text = getString(R.string.sl_remov_dress)
                                ExceptionHandle.toast(getString(R.string.sl_add_dressup))
                            }else{
                                binding.slDressupbtnSm.text = getString(R.string.sl_add_dress)
                                ExceptionHandle.toast(getString(R.string.sl_remove_dressup))
                            }
                            // Broadcasts the item's dress type so listeners on the channel bus can
                            // refresh their dress-up status.
                            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_REFRESH_DRESSUPSTATUS,dressData.type))
                        },{ _, _, _ ->
                        })

                    }
                }
            }
            else -> return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Refreshes the user info when the screen is destroyed, with an empty callback, so the
        // result is ignored here.
        SoloLive.getInstance().refreshUserInfo { }
    }

}
