/*
 * Binds one FileWithType to a grid cell in EncryptDetailActivity and wires the cell's check, tap
 * and long-press handlers. A full bind sets the name, the formatted date, the thumbnail, the check
 * icon and the play badge, and makes the card square. Audio and doc albums get a fixed icon, and
 * other albums load the path with Glide. A bind with payloads only refreshes the check icon.
 * Tapping the check toggles the file in activity.checkList, copies that state into itemData.check
 * and requests a "check_reload" partial rebind. It also shows the function bar instead of the
 * import button while any file is checked.
 */
package com.global.tool.hidden.ui.encrypt

import android.view.View
import com.bumptech.glide.Glide
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ItemEncryptFileBinding
import com.global.tool.hidden.manager.FileManager
import com.global.tool.hidden.util.AppUtil
import com.ql.recovery.bean.Album
import com.ql.recovery.bean.FileWithType

internal class ImageListItemBinder(
    private val album: Album,
    private val activity: EncryptDetailActivity
) : (View, FileWithType, Int, List<Any>) -> Unit {

    override fun invoke(itemView: View, itemData: FileWithType, i: Int, payloads: List<Any>) {
        val binding = ItemEncryptFileBinding.bind(itemView)
        // Any payload means a partial rebind, such as the "check_reload" sent by the check click
        // below, so only the icon changes and the listeners from the last full bind stay in place.
        if (payloads.isNotEmpty()) {
            if (itemData.check) {
                binding.ivCheck.setImageResource(R.drawable.ic_checked)
            } else {
                binding.ivCheck.setImageResource(R.drawable.ic_unchecked)
            }
            return
        }

        binding.tvAlbumName.text = itemData.name
        binding.tvAlbumCount.text =
            AppUtil.timeStamp2Date(itemData.date, "yyyy/MM/dd HH:mm")

        when (album.type) {
            "audio" -> {
                binding.ivAlbumImage.setImageResource(R.drawable.ic_e_audio)
            }
            "doc" -> {
                binding.ivAlbumImage.setImageResource(R.drawable.ic_e_doc)
            }
            else -> {
                Glide.with(activity)
                    .load(itemData.path)
                    .into(binding.ivAlbumImage)
            }
        }

        if (itemData.check) {
            binding.ivCheck.setImageResource(R.drawable.ic_checked)
        } else {
            binding.ivCheck.setImageResource(R.drawable.ic_unchecked)
        }

        when (itemData.type) {
            "1" -> {
                binding.ivPlay.visibility = View.GONE
            }
            "2" -> {
                binding.ivPlay.visibility = View.VISIBLE
            }
            else -> {
                binding.ivPlay.visibility = View.GONE
            }
        }

        // Posted so it runs after layout, when itemView.width is known; a cell 360 px wide then
        // gets a card 360 px tall.
        itemView.post {
            val width = itemView.width
            val layoutParams = binding.cardView.layoutParams
            layoutParams.height = width
            binding.cardView.layoutParams = layoutParams
        }

        binding.ivCheck.setOnClickListener {
            // Membership in checkList, not itemData.check, decides the toggle, and the flag is
            // then set to match so the payload rebind draws the right icon.
            if (activity.checkList.contains(itemData)) {
                activity.checkList.remove(itemData)
                itemData.check = false
                activity.adapter.notifyItemChanged(i, "check_reload")
            } else {
                activity.checkList.add(itemData)
                itemData.check = true
                activity.adapter.notifyItemChanged(i, "check_reload")
            }
            if (activity.checkList.isEmpty()) {
                activity.binding.ivImport.visibility = View.VISIBLE
                activity.binding.rcFunc.visibility = View.GONE
            } else {
                activity.binding.ivImport.visibility = View.GONE
                activity.binding.rcFunc.visibility = View.VISIBLE
            }

        }

        itemView.setOnClickListener {
            when (album.type) {
                "audio", "doc" -> {
                    activity.openFileInSystemTools(itemData)
                }
                else -> {
                    when (itemData.type) {
                        "1" -> {
                            // Every imageList path is passed with i as the start index, so gallery
                            // positions match adapter positions.
                            FileManager.get(activity).reviewInGallery(
                                activity,
                                activity.imageList.map {
                                    it.path
                                },
                                i
                            )
                        }
                        "2" -> {
                            activity.previewVideo(itemData)
                        }
                    }
                }
            }

        }

        itemView.setOnLongClickListener {
            // Returning true consumes the long press, so the click handler above does not also
            // fire.
            return@setOnLongClickListener true
        }

    }
}
