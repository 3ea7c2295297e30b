/*
 * Shows every pack except the target in a vertical list, filtered by Transformations.map over the
 * DAO's live list, so the list stays current as packs are added or removed. PackListObserver
 * receives each filtered list. When the nested StickerChooserActivity returns OK, its data intent
 * becomes this activity's result and this screen finishes.
 */
package com.minovan.sticky.ui.chooser;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.PackAdapter;
import app.ads.BaseAdActivity;
import app.chooser.PackListObserver;
import app.viewmodel.StickerPackViewModel;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.StickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the packs other than the target one; a chosen pack opens StickerChooserActivity, whose
 * RESULT_PATH result is handed back to the caller unchanged.
 */
public final class StickerPackChooserActivity extends BaseAdActivity {

    public PackAdapter adapter;
    public String targetIdentifier;
    /**
     * Read from the intent once in onCreate; a missing TARGET_STICKER defaults to 0.
     */
    public int targetSticker;
    public StickerPackViewModel viewModel;
    private ChooserBinding binding;

    public final ActivityResultLauncher<Intent> chooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled sticker choice leaves this screen open, so another pack can be
                // tried.
                if (result.getResultCode() == RESULT_OK) {
                    setResult(RESULT_OK, result.getData());
                    finish();
                }
            });

    public final ChooserBinding getBinding() {
        return binding;
    }

    @Override
    public FrameLayout getBannerContainer() {
        return binding.adView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ChooserBinding(getLayoutInflater().inflate(R.layout.activity_sticker_pack_chooser, null));
        setContentView(binding.root);
        targetIdentifier = getIntent().getStringExtra("TARGET_PACK_IDENTIFIER");
        targetSticker = getIntent().getIntExtra("TARGET_STICKER", 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewModel = new ViewModelProvider(this).get(StickerPackViewModel.class);
        // map runs otherPacks on the main thread for every new list Room emits.
        Transformations.map(viewModel.repository.stickerStore.packDao.getAllPacksLive(), this::otherPacks)
                .observe(this, new PackListObserver(this));
    }

    /**
     * Compares packs by identifier; with a null targetIdentifier nothing matches, so every pack is
     * kept. For example, packs A, B and C with target B give A and C.
     */
    private List<StickerPack> otherPacks(List<StickerPack> packs) {
        List<StickerPack> others = new ArrayList<>();
        for (StickerPack pack : packs) {
            if (!pack.getIdentifier().equals(targetIdentifier)) others.add(pack);
        }
        return others;
    }
}
