/*
 * Bottom-anchored dialog that shows the games from a GameListResponseData in a three-column grid
 * and returns the tapped game to a DialogManager.OnDialogListener as one string. The caller must
 * pass the data with setParameter before the view is built, because convertView reads it.
 * convertView then fills a BaseItemAdapter that uses GameListManager for GameListResponseDataList
 * rows. A tap sends the result through onConfirm and closes the dialog.
 */
package com.pelmetra.core.gift.ui.dialog

import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.gift.adapter.GameListManager
import com.pelmetra.core.widget.dialog.DialogManager
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder

import xuwu.solo.system.System.GameListResponseData
import xuwu.solo.system.System.GameListResponseDataList

/**
 * @Description:    游戏列表弹窗
 */
class GameListDialog : BaseLDialog<GameListDialog>() {

    /**
     * Null until setOnDialogListener runs; without it, a tap only dismisses.
     */
    private var listener: DialogManager.OnDialogListener? = null

    init {
        setDimAmount(0.5f)
        setWidthScale(1.0f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogScaleAnimation)
        setBackgroundDrawableRes(R.color.color_transparent)
    }

    override fun layoutRes(): Int {
        return R.layout.sl_dialog_room_game
    }

    override fun layoutView(): View? {
        return null
    }

    /**
     * Set by setParameter; convertView reads its listList, which has to be non-null by then.
     */
    private var data: GameListResponseData? = null
    /**
     * Created once on first use and reused for the dialog's lifetime.
     */
    private val gameListAdapter by lazy { BaseItemAdapter() }
    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                holder.getView<RecyclerView>(R.id.sl_game_list_rv).apply {
                    adapter = gameListAdapter
                    // Three columns, so items fill each row left to right; the item at position 4
                    // lands in the second row, second column.
                    layoutManager = GridLayoutManager(mContext, 3)
                }
                val list = data?.listList
                gameListAdapter.register(GameListResponseDataList::class.java, GameListManager())
                gameListAdapter.setDataItems(list!!)
                gameListAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(viewHolder: BaseViewHolder?) {
                        // result is "gameId:gameName"
                        listener?.onConfirm(list[viewHolder?.itemPosition!!].gameId.toString() + ":" + list[viewHolder?.itemPosition!!].gameName)
                        dismiss()
                    }
                })
            }
        }
    }

    /**
     * Only stores the data, which convertView uses later, so call this before the dialog is shown.
     */
    fun setParameter(data: GameListResponseData): GameListDialog {
        this.data = data
        return this
    }

    /**
     * Returns this so it can be chained after init and setParameter.
     */
    fun setOnDialogListener(listener: DialogManager.OnDialogListener): GameListDialog {
        this.listener = listener
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): GameListDialog {
            val dialog = GameListDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

}
