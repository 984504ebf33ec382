/*
 * Shows the gift eggs fetched from the server in a banner, tracks which egg the banner is on, and
 * opens draw, rule, award and record dialogs for it. initView links the three buttons to onClick,
 * sets up the banner with a scroll listener and the adapter, and builds the menu popup. initData
 * clears giftEggList and refills it from the network reply. The banner listener, the data callback
 * and clickTwisted share currentIndex and giftEggList: the first two write the info label, and the
 * last reads the chosen egg for one or ten draws.
 */
package com.pelmetra.core.gift.ui.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.databinding.SlFragmentTwistedeggBinding
import com.pelmetra.core.gift.adapter.TwistedEggListManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.PopupWindowBuilder
import com.pelmetra.core.widget.bannerview.BannerSetting
import com.pelmetra.core.widget.bannerview.OnScrollStateChangeListener
import com.pelmetra.core.widget.bannerview.ScaleBannerLayoutManager
import com.pelmetra.core.widget.dialog.DialogManager
import xuwu.solo.gift.Egg

/**
 * Description: 转蛋页
 */
class TwistedEggFragment constructor(var roomId: Int? = 0) : SLSimpleFragment<SlFragmentTwistedeggBinding>(),View.OnClickListener {
    /**
     * Shared by the banner and the data callback; its item type is registered in initView.
     */
    private val twistedeggAdapter by lazy { BaseItemAdapter() }

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val giftEggList by lazy { arrayListOf<Egg.GiftEggListResponseDataList>() }

    /**
     * Starts at 0, so the first egg is labelled after loading; a reload does not reset it.
     */
    private var currentIndex = 0

    /**
     * Stays null until initTwistedEggPopupWin runs, and build() may return null, so each use is a
     * null-checked call.
     */
    private var twistedEggPopupWin: PopupWindowBuilder? = null

    override fun initView() {
        activity?.setViewClick(this,binding.slMorebtnTe,binding.slOncebtnTe,binding.slTenbtnTe)
        binding.slEggbannerTe.layoutManager =
            ScaleBannerLayoutManager(0.75f, 0.75f)
        binding.slEggbannerTe.setUp(
            BannerSetting().apply {
                // The banner moves only when the user scrolls it.
                canAutoSlide = false
                listener = object :OnScrollStateChangeListener{
                    override fun onChangedState(index: Int) {
                        currentIndex = index
                        // An index past the list's end, for example before data arrives, throws
                        // here; the exception is printed and the label keeps its old text.
                        try{
                            // For an egg named A with price 10, the label reads "A(10音符/次)".
                            binding.slEgginfoTe.text = giftEggList[currentIndex].name + "(${giftEggList[currentIndex].price}音符/次)"
                        }catch (e: java.lang.Exception){
                            e.printStackTrace()
                        }
                    }
                }
            },twistedeggAdapter
        )
        twistedeggAdapter.register(Egg.GiftEggListResponseDataList::class.java, TwistedEggListManager())
        initTwistedEggPopupWin()
    }

    /**
     * 初始化转蛋菜单弹窗
     */
    private fun initTwistedEggPopupWin(){
        // The menu is 64dp wide and as tall as its content.
        twistedEggPopupWin =
            PopupWindowBuilder.Builder(requireContext())
                .setContentView(R.layout.sl_popwind_twistedegg)
                .setwidth(requireContext().dp2px(64f))
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()?.apply {
                    getItemView<View>(R.id.sl_rulebtn)?.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(view: View?) {
                            DialogManager.showTwistedEggRuleDialog(childFragmentManager)
                            // Each menu entry opens its dialog, then closes the menu.
                            twistedEggPopupWin?.dismiss()
                        }
                    })
                    getItemView<View>(R.id.sl_awardbtn)?.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(view: View?) {
                            DialogManager.showTwistedEggAwardDialog(childFragmentManager)
                            twistedEggPopupWin?.dismiss()
                        }
                    })
                    getItemView<View>(R.id.sl_recordbtn)?.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(view: View?) {
                            DialogManager.showTwistedEggRecordListDialog(childFragmentManager)
                            twistedEggPopupWin?.dismiss()
                        }
                    })
                }
    }

    override fun initData() {
        giftEggList.clear()
        // Sends an empty body; the failure callback does nothing, so on error the list stays empty
        // and the label is not updated.
        NetWorkManager.getInstance().sentRequest(ApiUrl.GIFT_EGG_LIST, ByteArray(0), {
            val data = Egg.GiftEggListResponse.parseFrom(it).data
            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
            giftEggList.addAll(data.listList.asArrayList())
            twistedeggAdapter.setDataItems(giftEggList)
            // getOrNull leaves the label unchanged when currentIndex is past the end of the new
            // list.
            giftEggList.getOrNull(currentIndex)?.let { binding.slEgginfoTe.text = it.name+"(${it.price}音符/次)" }
        }, { _, _, _ ->

        })

    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.sl_morebtn_te ->{
                // Places the menu at the window's top-right, 15dp from the right edge and 65dp
                // from the top.
                twistedEggPopupWin?.showAtLocation(view,Gravity.RIGHT or Gravity.TOP,requireContext().dp2px(15f),requireContext().dp2px(65f))
            }
            R.id.sl_oncebtn_te ->{
               clickTwisted(1)
            }
            R.id.sl_tenbtn_te ->{
                clickTwisted(10)
            }
        }
    }

    /**
     * count is 1 or 10, matching the button that was pressed.
     */
    private fun clickTwisted(count:Int){
        try{
            // An empty list opens no dialog; the try still catches a currentIndex past the list's
            // end.
            if(giftEggList.isNotEmpty()) {
                DialogManager.showTwistedEggResultDialog(
                    count, giftEggList[currentIndex].id, giftEggList[currentIndex].svga,roomId,childFragmentManager
                )
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
