/*
 * Reacts to each new list of sticker packs in the pack chooser by toggling the empty view and
 * rebuilding the list. Each non-null list gets a fresh PackAdapter on the recycler view, and that
 * adapter's listener is a PackChooserListener bound to the same activity.
 */
package app.chooser;

import android.view.View;

import androidx.lifecycle.Observer;

import app.adapter.PackAdapter;

import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.chooser.StickerPackChooserActivity;

import java.util.List;

public final class PackListObserver implements Observer {
    public final StickerPackChooserActivity activity;

    public PackListObserver(StickerPackChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        List<StickerPack> list = (List) value;
        // A null list counts as empty, so the empty view shows, but no adapter is set for it.
        if (list == null || list.isEmpty()) {
            activity.getBinding().emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.getBinding().emptyView.setVisibility(View.GONE);
        }
        if (list != null) {
            activity.adapter = new PackAdapter(activity, list, false);
            activity.getBinding().recyclerView.setAdapter(activity.adapter);
            PackAdapter packAdapter = activity.adapter;
            if (packAdapter != null) {
                packAdapter.listener = new PackChooserListener(activity);
            }
        }
    }
}
