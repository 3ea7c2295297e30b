package app.elvatia;

import androidx.lifecycle.Observer;

import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.fragments.ElvaTiaFragment;

import app.ads.BaseAdActivity;
import app.adapter.PackAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Rebuilds the pack list each time the observed packs change.
 */
public final class PacksObserver implements Observer {

    public final ElvaTiaFragment fragment;

    public PacksObserver(ElvaTiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        List<StickerPack> packList = (List) obj;
        ElvaTiaFragment elvaTiaFragment = fragment;
        // Null and empty both count as having no packs.
        boolean isNull = packList == null || packList.isEmpty();
        // The empty view is shown only while there are no packs
        if (isNull) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            elvaTiaFragment.getBinding().emptyView.setVisibility(0);
        } else {
            elvaTiaFragment.getBinding().emptyView.setVisibility(8);
        }
        // A null list keeps the previous adapter; an empty list still gets a new one.
        if (packList != null) {
            ElvaTiaFragment fragment2 = this.fragment;
            BaseAdActivity activity = fragment2.host;
            Intrinsics.checkNotNull(activity);
            fragment2.adapter = new PackAdapter(activity, packList, false, 4);
            fragment2.getBinding().recyclerView.setAdapter(fragment2.adapter);
            PackAdapter adapter = fragment2.adapter;
            if (adapter != null) {
                // Each update creates a new adapter, so the listener has to be attached again
                // every time.
                adapter.listener = new StickerPackActionListener(fragment2);
            }
        }
    }
}
