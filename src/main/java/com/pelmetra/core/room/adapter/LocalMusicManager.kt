/*
 * Binds one song row in one of two modes chosen by the type string. When type equals
 * SLConstant.MUSIC_ADD, the row shows only the add button. Any other type shows only the delete
 * button and colours the current song. Both buttons get listeners in every mode and pass the song
 * and the row position read at tap time, but a GONE button cannot be tapped.
 */
package com.pelmetra.core.room.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.room.listener.OnMusicListener
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.music.MusicManager
import com.pelmetra.core.util.music.SongInfo

class LocalMusicManager(var type: String,var listener: OnMusicListener): BaseViewHolderManager<SongInfo>() {
    override fun getItemLayoutId(): Int = R.layout.sl_item_localmusic

    override fun onBindViewHolder(holder: BaseViewHolder?,songInfo: SongInfo?) {
            if (holder == null || songInfo == null) return
            val songName = getView<TextView>(holder.itemView, R.id.sl_songname_lm)
            val anchor = getView<TextView>(holder.itemView, R.id.sl_anchorname_lm)
            val addBtn = getView<TextView>(holder.itemView, R.id.sl_addbtn_lm)
            val deleteBtn = getView<ImageView>(holder.itemView, R.id.sl_deletebtn_lm)
            // The ?. call yields null for a null name, and null != false is true. So null, empty or
            // blank names get the placeholder. The same holds
            // for the artist.
            songName.text = if(songInfo.songName?.isNullOrEmptyOrBlank() != false) holder.itemView.context.getText(R.string.sl_unknown_song) else songInfo.songName
            anchor.text = if(songInfo.artist?.isNullOrEmptyOrBlank() != false) holder.itemView.context.getText(R.string.sl_unknown_anchor) else songInfo.artist
            if(type== SLConstant.MUSIC_ADD){
                addBtn.visibility = View.VISIBLE
                deleteBtn.visibility = View.GONE
            }else{
                addBtn.visibility = View.GONE
                deleteBtn.visibility = View.VISIBLE
                // MusicManager.isCurrentSong is checked with the song's id at bind time, so the
                // matching song gets color_FB97C2 and every other song gets color_white. A row
                // changes colour only when it is bound again.
                songName.setTextColor(ContextCompat.getColor(holder.itemView.context,if(
                    MusicManager.isCurrentSong(songInfo.songId)) R.color.color_FB97C2 else R.color.color_white))


            }
            addBtn.setOnClickListener {
                listener.addSong2MusicList(songInfo,holder.itemPosition)
            }

            deleteBtn.setOnClickListener {
                listener.deleteSong4MusicList(songInfo,holder.itemPosition)
            }

    }



}
