/*
 * A frame holding a horizontal ProgressBar and a five-column grid of items. One shared adapter
 * renders either sign-in day items or daily vitality items, each with its own registered binder.
 * Taps on items are sorted by their data type and passed to the listener set through
 * setOnSigninClickListener. If no listener is set, taps are ignored.
 */
package com.pelmetra.core.widget.signinprogressbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.listener.OnItemClickListener
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.pelmetra.core.R
import com.pelmetra.core.util.SLLogger
import xuwu.solo.user.Task

class SigninProgressBar@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private  var scalerv: RecyclerView? = null
    private  var progressbar: ProgressBar? = null
    private val progressAdapter: BaseItemAdapter by lazy{ BaseItemAdapter() }
    private var listener: OnSigninClickListener? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.sl_widget_signinprogressbar, null, false).run {
            scalerv = findViewById(R.id.sl_scalerv)
            progressbar = findViewById(R.id.sl_progressbar)
            // Five columns, so items after the fifth wrap onto a new row.
            scalerv?.layoutManager = GridLayoutManager(context,5)
            scalerv?.adapter = progressAdapter
            // The adapter picks a binder by the item's data class, so both item types can share
            // this one grid.
            progressAdapter.run {
                register(Task.SignInfoResponseDataSignTotalInfo::class.java, SigninProgressBarManager())
                register(Task.DailyVitalityInfoResponseDataList::class.java, ActiveProgressBarManager())
            }
            addView(this)
        }
        initListener()
    }

    private fun initListener() {
        progressAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                // Taps on a holder with no item data are ignored.
                val data = viewHolder?.itemData ?: return
                if(data is Task.SignInfoResponseDataSignTotalInfo){

                    SLLogger.kklog("listener == null："+(listener==null))
                    listener?.clickSigninReceive(data)
                }else if(data is Task.DailyVitalityInfoResponseDataList){
                    listener?.clickActiveReward(data)
                }
            }
        })
    }

    /**
     * Sign-in items and vitality items use the same adapter, so whichever list was set last is the
     * one shown.
     */
    fun setSigninDatas(signinDatas: ArrayList<Task.SignInfoResponseDataSignTotalInfo>){
        progressAdapter.setDataItems(signinDatas)
    }

    /**
     * max is set before progress because ProgressBar clamps progress to its current max. With an
     * old max of 5, setting progress 7 first would clamp it before the new max of 10 took effect.
     */
    fun setProgress(progress_: Int,max_: Int){
        SLLogger.kklog("progress_:"+progress_)
        progressbar?.max = max_
        progressbar?.progress = progress_
    }

    fun setOnSigninClickListener(listener: OnSigninClickListener){
        this.listener = listener
    }

    fun setActiveData(activeDatas: ArrayList<Task.DailyVitalityInfoResponseDataList>){
        progressAdapter.setDataItems(activeDatas)
    }
}
