/*
 * Shows a centered dialog about the coin currency: a type description, an effect text, a fixed
 * icon and name, and a list of app routes taken from the data passed to setParameter. Callers get
 * an instance from init(fragmentManager) and then call setParameter, so the data is present when
 * the view is built. convertView fills the views only when data is set. The dialog registers
 * itself as the listener of the row manager, and clickItemView logs an analytics event and hands
 * the chosen route to SoloLive.
 */
package com.pelmetra.core.mall.ui.dialog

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
import com.pelmetra.core.mall.adapter.GuaCoinsInfoDialogManager
import com.pelmetra.core.mall.listener.OnPropsGoodsDialogListener
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener
import xuwu.solo.system.System.AppRoute
import xuwu.solo.system.System.GuaRouteResponseData

class GuaCoinsInfoDialog : BaseLDialog<GuaCoinsInfoDialog>(), OnPropsGoodsDialogListener {

    /**
     * Full screen width is kept at every show, with 40% dim and a transparent window background so
     * only the layout's own shapes appear.
     */
    init {
        setDimAmount(0.4f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    companion object {
        /**
         * Only stores the fragment manager; it does not show the dialog.
         */
        fun init(fragmentManager: FragmentManager): GuaCoinsInfoDialog {
            val dialog = GuaCoinsInfoDialog()
            dialog.fragmentManager = fragmentManager
            return dialog
        }
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_make_gua_coins
    }

    override fun layoutView(): View? {
        return null
    }


    private val goodsAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * Stays null until setParameter is called; while null the content views are left unfilled.
     */
    private var data: GuaRouteResponseData? = null
    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Wired before the data check so the dialog can still be closed when no data was
                // set.
                holder.setOnClickListener(this, *intArrayOf(R.id.sl_close_img))
                data?.let {

                    val recyclerView = holder.getView<View>(R.id.sl_access_rv) as RecyclerView
                    recyclerView.layoutManager = LinearLayoutManager(mContext)
                    recyclerView.adapter = goodsAdapter
                    // Rows of type AppRoute are drawn by the manager, which receives this dialog
                    // as its click listener.
                    goodsAdapter.register(AppRoute::class.java, GuaCoinsInfoDialogManager(this@GuaCoinsInfoDialog))

                    val info = holder.getView<TextView>(R.id.sl_typeinfo_tv)
                    info.text = it.typeDesc

                    val effec = holder.getView<TextView>(R.id.sl_effecinfo_tv)
                    effec.text = it.effect

                    val image = holder.getView<ImageView>(R.id.sl_goods_img)
                    GlideUtil.loadImageView(mContext, image, R.mipmap.sl_guagua_coin_icon)

                    val name = holder.getView<TextView>(R.id.sl_goodsname_tv)
                    name.text = "呱币"

                    goodsAdapter.setDataItems(data!!.appRouteList)
                }
            }

            override fun onClick(v: View?) {
                val resId = v?.id
                val close = R.id.sl_close_img
                when (resId) {
                    close -> dismiss()
                }
            }
        }
    }

    /**
     * Returns the same dialog so calls can be chained; it must run before the view is converted.
     */
    fun setParameter(data: GuaRouteResponseData): GuaCoinsInfoDialog {
        this.data = data
        return this
    }

    /**
     * Records a "prop_go" event with the item name and the fixed currency type, then passes the
     * route to SoloLive with this dialog's child fragment manager.
     */
    override fun clickItemView(appRoute: String, name: String) {
        val map = mutableMapOf<String, Any>()
        map["name"] = name
        map["type"] = "呱币"
        MobclickAgent.onEventObject(mContext, "prop_go", map)
        SoloLive.getInstance().dealwithBannerAction(mContext, appRoute, childFragmentManager)
    }
}
