/*
 * Shows the fragment's sticker packs whenever the observed list changes, toggling the empty view
 * and installing a fresh adapter that uses StickerPackActionListener for pack actions.
 */
package app.elvatia;

import android.view.View;

import androidx.lifecycle.Observer;

import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.fragments.ElvaTiaFragment;

import app.ads.BaseAdActivity;
import app.adapter.PackAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PacksObserver implements Observer {

    public final ElvaTiaFragment fragment;

    public PacksObserver(ElvaTiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        List<StickerPack> packList = (List) value;
        // A null list and an empty list both count as having no packs.
        boolean noPacks = packList == null || packList.isEmpty();
        // The empty view is shown only while there are no packs
        if (noPacks) {
            fragment.getBinding().emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.getBinding().emptyView.setVisibility(View.GONE);
        }
        // Only a non-null list gets an adapter; with a null list the previous adapter stays in
        // place.
        if (packList != null) {
            BaseAdActivity activity = fragment.host;
            Intrinsics.checkNotNull(activity);
            // A new adapter replaces the old one on every change, so any state kept in the
            // previous adapter is dropped.
            fragment.adapter = new PackAdapter(activity, packList, false, 4);
            fragment.getBinding().recyclerView.setAdapter(fragment.adapter);
            PackAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.listener = new StickerPackActionListener(fragment);
            }
        }
    }
}
