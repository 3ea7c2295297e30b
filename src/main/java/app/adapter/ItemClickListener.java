/*
 * Per-row click handler that passes the row position, made 1-based, to the adapter's current
 * listener, and does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    public ItemClickListener(StickerAdapter adapter, int pos) {

        this.adapter = adapter;
        this.position =pos;
    }

    @Override
    public final void onClick(View view) {

        StickerAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            // Position 0 becomes page 1, matching the row label and 1.webp.
            listener.onItemClick(this.position + 1);
        }

    }
}
