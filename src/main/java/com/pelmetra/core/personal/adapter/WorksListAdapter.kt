/*
 * Shows a list of works in a RecyclerView with a cover, title, description, upload date, play/stop
 * button and a time label. setDataItems fills or replaces the internal list and refreshes every
 * row. While binding, only the row whose position equals WorksListFragment.cPosition starts a
 * CountDownTimer. Each second that timer reads AudioPlayer to show the time left; every other row
 * shows the full length and a play icon. Each started timer is also stored in countDownMap, so
 * cancelAllTimers can stop them together.
 */
package com.pelmetra.core.personal.adapter

import android.os.CountDownTimer
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.R
import com.pelmetra.core.personal.ui.fragment.WorksListFragment
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.audioplayer.AudioPlayer
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.widget.MarqueeTextView
import xuwu.solo.dynamic.Work
import java.util.ArrayList

class WorksListAdapter(var listener: OnWorkItemClickListener) :
    RecyclerView.Adapter<WorksListAdapter.ViewHolder>() {
    /**
     * Created empty on first use and changed only through setDataItems.
     */
    private val worksList: ArrayList<Work.WorkListResponseDataList> by lazy { arrayListOf() }

    /**
     * Keys are the hashCode of a holder's duration TextView, or 0 if that view is missing.
     * Rebinding the same holder replaces its earlier entry instead of adding a new one.
     */
    private var countDownMap: SparseArray<CountDownTimer>? = SparseArray()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var slWorkscoverWl: ImageView? = itemView.findViewById(R.id.sl_workscover_wl)
        var slWorksnameWl: MarqueeTextView? = itemView.findViewById(R.id.sl_worksname_wl)
        var slWorksdesWl: MarqueeTextView? = itemView.findViewById(R.id.sl_worksdes_wl)
        var slWorksuploaddateWl: TextView? = itemView.findViewById(R.id.sl_worksuploaddate_wl)
        var slPlayorstopbtnWl: ImageView? = itemView.findViewById(R.id.sl_playorstopbtn_wl)
        var slDurationWl: TextView? = itemView.findViewById(R.id.sl_duration_wl)
        // The timer this holder last started, kept so the next bind can cancel it.
        var countDownTimer: CountDownTimer? = null
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sl_item_workslist, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled holder may still have a timer running for its previous row, so it is stopped
        // before new data is bound.
        holder.countDownTimer?.cancel()
        val date = worksList[position]

        GlideUtil.loadCornerImage(
            holder.itemView.context, holder.slWorkscoverWl, date.cover,
            holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_6)
        )
        // Newlines become spaces so the marquee shows one line.
        holder.slWorksnameWl?.text = date.title.replace("\n", " ")
        holder.slWorksdesWl?.text = date.desc.replace("\n", " ")
        // createdAt is in seconds and the formatter takes milliseconds, e.g. 1500 becomes
        // 1,500,000. The text is set when the callback runs.
        CalendarUtil.formatDynamicDate(
            holder.itemView.context,
            date.createdAt * 1000L
        ) { holder.slWorksuploaddateWl?.text = it }
        // Only the item that is currently playing shows a running countdown
        if (position == WorksListFragment.cPosition) {
            // The timer runs for videoTime milliseconds and ticks every 1000 ms. The label shows
            // the player's own remaining time, not millisUntilFinished.
            holder.countDownTimer = object :
                CountDownTimer(date.videoTime.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val playPosition = AudioPlayer.getInstance().getCurrentPosition()
                    val playDuration = AudioPlayer.getInstance().getDuration()

                    if (AudioPlayer.getInstance().isPlaying()) {
                        if (playPosition != null && playDuration != null) {
                            // The label updates only for a positive duration that the position has
                            // not passed. For example, duration 90000 and position 30000 format
                            // 60000.
                            if (playDuration > 0 && playDuration - playPosition >= 0) {
                                holder.slDurationWl?.text =
                                    CalendarUtil.formatMMSS(playDuration - playPosition)
                                        .toString()
                                holder.slPlayorstopbtnWl?.setImageResource(R.mipmap.sl_stopbtn)
                            }
                        }
                    } else {
                        // When the player is not playing, the timer cancels itself, resets the row
                        // to its full length and play icon, and reports onComplete.
                        holder.countDownTimer?.cancel()
                        holder.slPlayorstopbtnWl?.setImageResource(R.mipmap.sl_playbtn)
                        holder.slDurationWl?.text = CalendarUtil.formatMMSS(date.videoTime)
                        listener.onComplete()
                    }
                }

                // A natural finish resets the row the same way but does not call onComplete.
                override fun onFinish() {
                    holder.slPlayorstopbtnWl?.setImageResource(R.mipmap.sl_playbtn)
                    holder.slDurationWl?.text = CalendarUtil.formatMMSS(date.videoTime)
                }

            }
            holder.countDownTimer?.start()
            countDownMap?.put(holder.slDurationWl?.hashCode() ?: 0, holder.countDownTimer)
        } else {
            holder.slPlayorstopbtnWl?.setImageResource(R.mipmap.sl_playbtn)
            holder.slDurationWl?.text = CalendarUtil.formatMMSS(date.videoTime)
        }
        holder.slPlayorstopbtnWl?.setOnClickListener {
            // Sends the position captured at bind time, not the holder's current adapter position.
            listener.onClickPlaybtn(position, date.video)
        }
    }

    override fun getItemCount(): Int {
        return worksList.size
    }

    /**
     * With isClear true the new items replace the old list; with false they are appended. Either
     * way every row is rebound.
     */
    fun setDataItems(list: ArrayList<Work.WorkListResponseDataList>, isClear: Boolean) {
        if (isClear)
            worksList.clear()
        worksList.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * Cancels every stored timer but leaves the entries in the map.
     */
    fun cancelAllTimers() {
        countDownMap?.let {
            for (i in 0 until it.size()) {
                it[it.keyAt(i)]?.cancel()
            }
        }
    }

    /**
     * Receives play-button taps with the item's video and the notice that playback stopped.
     */
    interface OnWorkItemClickListener {
        fun onClickPlaybtn(itemPosition: Int, video:String)
        fun onComplete()
    }
}
