/*
 * Feeds each new sticker list into StickerChooserActivity. It shows the empty view for a null or
 * empty list and stores the list on the activity. When an adapter exists, it also refills the
 * adapter with the stickers sorted by StickerImageNameComparator and redraws it.
 */
package app.chooser

import android.view.View
import androidx.lifecycle.Observer
import com.minovan.sticky.room.model.Sticker
import com.minovan.sticky.ui.chooser.StickerChooserActivity

class StickerListObserver(private val activity: StickerChooserActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val stickers = value as List<Sticker>?
        activity.binding.emptyView.setVisibility(if (stickers == null || stickers.isEmpty()) View.VISIBLE else View.GONE)
        // A null value only shows the empty view and leaves the activity's stickers and the
        // adapter unchanged.
        if (stickers != null) {
            activity.stickers = stickers
            if (activity.adapter != null) {
                val list: MutableList<Sticker> =
                    stickers.sortedWith(StickerImageNameComparator()).toMutableList()
                activity.adapter!!.stickers.clear()
                activity.adapter!!.stickers.addAll(list)
            }
            if (activity.adapter != null) {
                activity.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
