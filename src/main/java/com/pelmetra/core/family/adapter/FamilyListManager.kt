/*
 * Binds one card in a list of families: the rounded cover, name, ID, member count, a value
 * formatted through getFormatNumByW, the introduction, a level image, a majority-gender badge and
 * an action button. The button's text depends on user state read from UserManager at bind time.
 * Its click always hands the whole item to onClickApplyBtn, so the listener decides what to do.
 * generateDrawable sizes the badge icons so that setCompoundDrawables can draw them.
 */
package com.pelmetra.core.family.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.family.listener.OnFamilyListListener
import com.pelmetra.core.util.getFormatNumByW
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.subString

import xuwu.solo.room.Family

class FamilyListManager(
  var context: Context,
  var listener: OnFamilyListListener
) : BaseViewHolderManager<Family.FamilyListResponseDataList>() {
  override fun getItemLayoutId(): Int = R.layout.sl_item_familylist

  override fun onBindViewHolder(holder: BaseViewHolder?, data: Family.FamilyListResponseDataList?) {
    if (holder != null && data != null) {
      // The corner radius comes from a dimension resource converted to pixels before it is passed
      // to GlideUtil.
      GlideUtil.loadCornerImage(context,
          getView<ImageView>(holder.itemView, R.id.sl_familycover_fl),
          data.image,
          holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sl_dimen_size_12))
      val nameView = getView<TextView>(holder.itemView, R.id.sl_familyname_fl)
      val familyIDView = getView<TextView>(holder.itemView, R.id.sl_familyid_fl)
      val familyNumView = getView<TextView>(holder.itemView, R.id.sl_familynum_fl)
      val familyHotView = getView<TextView>(holder.itemView, R.id.sl_familyhotvalue_fl)
      val familyDesView = getView<TextView>(holder.itemView, R.id.sl_familydes_fl)
      val genderView = getView<TextView>(holder.itemView, R.id.sl_gender_fl)

      nameView.text = data.name.subString(10)
      familyIDView.text = String.format(context.getString(R.string.sl_uid), data.rid)
      // Shows current over maximum members; for example, currNum 12 and maxNum 50 give "12/50".
      familyNumView.text = "${data.currNum}/${data.maxNum}"
      familyHotView.text = data.hot.toString().getFormatNumByW()
      familyDesView.text = data.introduction
      GlideUtil.loadImageView(
          context, getView<ImageView>(holder.itemView, R.id.sl_familylevel_fl), data.smallImage
      )
      // When manMore is true, the badge gets the male icon and the sl_moreman text. When it is
      // false, it gets the female icon and sl_morefemale.
      if (data.manMore) {
        genderView.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon), null, null,
            null)
        genderView.background =
            ContextCompat.getDrawable(genderView.context, R.drawable.shape_ccf3ff_7)
        genderView.text = genderView.context.getString(R.string.sl_moreman)
      } else {
        genderView.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon), null,
            null, null)
        genderView.background =
            ContextCompat.getDrawable(genderView.context, R.drawable.shape_ffccdf_7)
        genderView.text = genderView.context.getString(R.string.sl_morefemale)
      }
      val applyBtnView = getView<TextView>(holder.itemView, R.id.sl_applybtn_fl)
      // The text rules are checked in order. If attr is true, the button reads enter chatroom.
      // Otherwise, with status STATUS_NOT_JOIN, it reads applying when isApplyFamily(roomId) holds
      // and apply join when it does not. Any other status gives enter chatroom. A null userInfo
      // does not count as attr true.
      applyBtnView.text = when {
        UserManager.userInfo?.attr == true -> holder.itemView.context.getText(R.string.sl_enter_chatroom)
        else -> when (UserManager.familyStatus()) {
          xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus.STATUS_NOT_JOIN -> {
            if (UserManager.isApplyFamily(data.roomId)) holder.itemView.context.getText(R.string.sl_applying)
            else holder.itemView.context.getText(R.string.sl_apply_join)

          }
          else -> holder.itemView.context.getText(R.string.sl_enter_chatroom)
        }
      }
      applyBtnView.setOnClickListener { listener.onClickApplyBtn(data) }
    }
  }

  /**
   * This is the same bounds step as in the apply list; a null drawable leaves the badge without an
   * icon.
   */
  private fun generateDrawable(resID: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(context, resID)
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    return drawable
  }
}
