/*
 * Holds the views both chooser activities look up once, so each one finds its list, empty view and
 * banner frame by the same ids in its own layout.
 */
package com.minovan.sticky.ui.chooser;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.minovan.sticky.R;

/**
 * The views of both chooser screens (a list, its empty view and the banner frame), looked up in
 * the inflated layout.
 */
public final class ChooserBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final FrameLayout adView;

    /**
     * An id missing from the inflated layout leaves its field null, because findViewById returns
     * null.
     */
    public ChooserBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.adView = root.findViewById(R.id.adView);
    }
}
