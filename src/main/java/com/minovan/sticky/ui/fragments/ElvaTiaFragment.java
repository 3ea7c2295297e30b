/*
 * Shows the main menu's list of sticker packs. onCreateView inflates the layout and wraps its
 * views in a Binding. onViewCreated then gives the list a vertical layout manager, takes the
 * activity-scoped StickerPackViewModel and observes the live list of all packs from the pack DAO.
 * Each emission goes to a PacksObserver built on this fragment. The framework calls onCreateView
 * before onViewCreated, so binding always exists by the time the observer is attached and can
 * reach the list and empty views.
 */
package com.minovan.sticky.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PackAdapter;
import app.addpack.AddStickerPackActivity;
import app.ads.BaseFragment;
import app.chooser.callback.PairListener;
import app.elvatia.PacksObserver;
import app.viewmodel.StickerPackViewModel;

import com.minovan.sticky.R;

/**
 * The pack list of the main menu. PacksObserver fills it from the database; the adapter's
 * actions go through StickerPackActionListener.
 */
public final class ElvaTiaFragment extends BaseFragment {

    /**
     * Replaced with a new Binding each time the view is recreated; null before the first
     * onCreateView.
     */
    public Binding binding;

    /**
     * Assigned in onViewCreated, so it is null until the view exists.
     */
    public StickerPackViewModel viewModel;

    public PackAdapter adapter;

    public dev.shreyaspatil.MaterialDialog.AbstractDialog dialog;

    /**
     * Receives a pack's identifier and name from the Add button and asks WhatsApp to add it.
     */
    public PairListener pairListener = (identifier, name) -> ((AddStickerPackActivity) host).enableStickerPack(identifier, name);

    public final Binding getBinding() {
        return this.binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_elva_tia, container, false);
        this.binding = new Binding(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Shared with the host, which saves new packs through the same view model.
        this.viewModel = new ViewModelProvider(requireActivity()).get(StickerPackViewModel.class);
        // The view lifecycle owner, not the fragment, owns the observer, so a recreated view does
        // not leave the old observer registered beside the new one.
        viewModel.repository.stickerStore.packDao.getAllPacksLive().observe(getViewLifecycleOwner(), new PacksObserver(this));
    }

    /**
     * Views of res/layout/fragment_elva_tia.xml.
     */
    public static final class Binding {
        public final RecyclerView recyclerView;
        public final View emptyView;

        /**
         * findViewById returns null for an id missing from the layout, so both fields rely on
         * those ids being in fragment_elva_tia.
         */
        public Binding(View root) {
            this.recyclerView = root.findViewById(R.id.recyclerView);
            this.emptyView = root.findViewById(R.id.emptyView);
        }
    }
}
