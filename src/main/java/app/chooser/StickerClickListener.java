/*
 * Click handler for one chooser row: it captures that row's sticker and, on click, passes it to
 * the adapter's listener as it stands at that moment, doing nothing when none is set.
 */
package app.chooser;

import android.view.View;

import com.minovan.sticky.room.model.Sticker;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerChooserAdapter adapter;
    public final Sticker sticker;

    public StickerClickListener(StickerChooserAdapter adapter, Sticker sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View view) {
        StickerChooserAdapter.StickerSelectListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onStickerSelected(sticker);
        }
    }
}
