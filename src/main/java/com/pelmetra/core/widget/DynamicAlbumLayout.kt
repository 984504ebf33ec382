/*
 * Shows a list of image paths as a grid inside a MaxRecyclerView and opens an external preview
 * when an item is tapped. initAlbunRv fills two lists from the same paths: the adapter's string
 * items and the LocalMedia list that is passed to the preview. The click handler uses the item's
 * position as an index into that second list, so both lists must keep the same order and length.
 */
package com.pelmetra.core.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.personal.adapter.DynamicAlbumManager
import com.pelmetra.core.util.PictureSelectHelper
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.pagelayoutmanager.GridItemDecoration

class DynamicAlbumLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The preview list, kept in the same order and length as the adapter's items.
     */
    private val albumMedias by lazy { ArrayList<LocalMedia>() }

    private val albumAdapter:BaseItemAdapter by lazy {  BaseItemAdapter()    }

    private var albumrv: MaxRecyclerView? = null
    fun initAlbunRv(imgList: ArrayList<String>) {
        albumMedias.clear()
        imgList.forEach {
            albumMedias.add(LocalMedia().apply { path = it })
        }
        albumrv?.apply {
            // A new grid is set on every call: 2 columns for fewer than 3 images, otherwise 3, so
            // 2 images give 2 columns and 5 give 3.
            layoutManager = GridLayoutManager(context, if (imgList.size < 3) 2 else 3)
        }
        albumAdapter.setDataItems(imgList)
    }



    init {
        albumrv = MaxRecyclerView(context)
        // String items are drawn by DynamicAlbumManager.
        albumAdapter.register(String::class.java, DynamicAlbumManager())
        albumrv?.apply {
            adapter = albumAdapter
            // Adds 5dp of spacing between the grid cells.
            addItemDecoration(GridItemDecoration(context.dp2px(5.0f)))
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
        }

        albumAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                viewHolder?.also {
                    // Requires the view's context to be an Activity.
                    PictureSelectHelper.openExternalPreview(context as Activity, it.itemPosition, albumMedias)
                }
            }
        })

        addView(this.albumrv)
    }
}
