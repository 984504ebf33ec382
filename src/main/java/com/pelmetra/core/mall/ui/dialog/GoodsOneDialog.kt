/*
 * Shows a centered, full-width dialog for one goods item taken from the data given to
 * setParameter. It fills in the item's name, type description, effect and image, and shows a list
 * of route entries rendered by PropsGoodsDialogManager. The dialog registers itself as that
 * manager's OnPropsGoodsDialogListener, so a tap on a list entry comes back through clickItemView,
 * which logs a "prop_go" event and passes the route to SoloLive. The OK button logs
 * "family_bind_alert". With no listener set, it runs the item's useRoute through SoloLive; with a
 * listener, it opens the second goods dialog using the same data and listener.
 */
package com.pelmetra.core.mall.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.mall.adapter.PropsGoodsDialogManager
import com.pelmetra.core.mall.listener.OnPropsGoodsDialogListener
import com.pelmetra.core.mall.listener.OnPropsGoodsUseDialogListener
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import xuwu.solo.gift.Counter

class GoodsOneDialog : BaseLDialog<GoodsOneDialog>(), OnPropsGoodsDialogListener {
    /**
     * Null until setParameter runs. convertView fills the views only when this is non-null, and
     * both click paths read it.
     */
    private var data:Counter.GiftCounterListResponseDataList?=null
    /**
     * Decides what OK does: null sends the item's useRoute to SoloLive, and non-null opens the
     * follow-up dialog with this listener.
     */
    private var listener:OnPropsGoodsUseDialogListener?=null
    /**
     * Created on first access inside convertView and reused for every later conversion.
     */
    private val goodsAdapter by lazy { BaseItemAdapter() }
    init {
        setDimAmount(0.4f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_goods_one
    }

    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                setOnClickListener(holder, this, R.id.sl_ok_tv,R.id.sl_close_img)
                data?.run {
                    val rvAccess=holder.getView<RecyclerView>(R.id.sl_access_rv)
                    rvAccess.layoutManager = LinearLayoutManager(mContext)
                    rvAccess.adapter=goodsAdapter
                   // Registers AppRoute items with a manager that holds this dialog as its
                   // listener, so entry taps arrive at clickItemView.
                   goodsAdapter.register(Counter.AppRoute::class.java,PropsGoodsDialogManager(this@GoodsOneDialog))

                    holder.getView<TextView>(R.id.sl_typeinfo_tv)?.text = typeDesc
                    holder.getView<TextView>(R.id.sl_effecinfo_tv)?.text = effect
                    val imgG = holder.getView<ImageView>(R.id.sl_goods_img)
                    GlideUtil.loadImageView(mContext, imgG, image)
                    holder.getView<TextView>(R.id.sl_goodsname_tv)?.text = name
                    // The list is set after registration, so every AppRoute entry already has a
                    // manager to render it.
                    goodsAdapter.setDataItems(data!!.appRouteList)
                }
            }
            @SuppressLint("NonConstantResourceId")
            override fun onClick(v: View?) {
                when(v?.id){
                    R.id.sl_ok_tv->{
                        val map = mutableMapOf<String, Any>()
                        map["type"] = data?.name.toString()
                        MobclickAgent.onEventObject(
                            mContext,
                            "family_bind_alert",
                            map
                        )
                        // Without a listener, the route is handled directly here instead of going
                        // through the quantity dialog.
                        if(listener==null){
                            SoloLive.getInstance()
                                .dealwithBannerAction(
                                    mContext,
                                    data?.useRoute!!,
                                    childFragmentManager
                                )
                        }else{
                            // Passes the child fragment manager, so the second dialog is shown
                            // from within this dialog's fragment.
                            DialogManager.showPropsGoodsTwoDialog(data!!,childFragmentManager,listener!!)
                        }
                    }
                    R.id.sl_close_img->{
                        dismiss()
                    }
                }
            }

        }
    }

    /**
     * Supplies no view, so only layoutRes names this dialog's content.
     */
    override fun layoutView(): View? {
       return null
    }

    /**
     * Returns this so the call can be chained after init.
     */
    fun setParameter(data: Counter.GiftCounterListResponseDataList):GoodsOneDialog{
        this.data=data
        return this
    }
    fun setListener(listener: OnPropsGoodsUseDialogListener?):GoodsOneDialog{
        this.listener=listener
        return this
    }

    companion object {
        /**
         * Attaches the fragment manager up front. Callers then chain setParameter and setListener
         * on the returned dialog.
         */
        fun init(fragmentManager: FragmentManager):  GoodsOneDialog {
            return  GoodsOneDialog().apply {
                setFragmentManager(fragmentManager)
            }
        }
    }

    override fun clickItemView(appRoute: String,name:String) {
        //道具接入点
        val map = mutableMapOf<String, Any>()
        // Records the item's name alongside the tapped entry's name.
        map["name"] = data?.name.toString()
        map["type"] = name
        MobclickAgent.onEventObject(
            mContext,
            "prop_go",
            map
        )
        // The route is dispatched only when SoloLive has an sLContext. Otherwise the tap only logs
        // the event.
        SoloLive.getInstance().sLContext?.run {
            SoloLive.getInstance()
                .dealwithBannerAction(this, appRoute,childFragmentManager)
        }
    }
}
