/*
 * Reads the source pack and the copy target from the intent, then shows the source pack's stickers
 * in a four-column grid. Tap handling goes to ChooserStickerListener and list updates go to
 * StickerListObserver, and both reach this activity through its public fields.
 */
package com.minovan.sticky.ui.chooser;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.BaseAdActivity;
import app.chooser.ChooserStickerListener;
import app.chooser.StickerChooserAdapter;
import app.chooser.StickerListObserver;
import app.viewmodel.StickerPackViewModel;

import com.minovan.sticky.R;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;

import java.util.List;

/**
 * The stickers of STICKER_PACK; a tapped one is copied into slot TARGET_STICKER of the pack
 * TARGET_PACK_IDENTIFIER, and its path goes back as RESULT_PATH (StickerCopyObserver).
 */
public final class StickerChooserActivity extends BaseAdActivity {

    public StickerPackViewModel viewModel;
    /**
     * Passed through from StickerPackChooserActivity unchanged from the original caller.
     */
    public String targetIdentifier;
    /**
     * A missing TARGET_STICKER defaults to 0, which is the tray slot.
     */
    public int targetSticker;
    public List<Sticker> stickers;
    public StickerChooserAdapter adapter;
    private ChooserBinding binding;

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
        binding = new ChooserBinding(getLayoutInflater().inflate(R.layout.activity_sticker_chooser, null));
        setContentView(binding.root);
        // The caller must put this pack in the intent, because setTitle below reads its name.
        StickerPack stickerPack = (StickerPack) getIntent().getSerializableExtra("STICKER_PACK");
        targetIdentifier = getIntent().getStringExtra("TARGET_PACK_IDENTIFIER");
        targetSticker = getIntent().getIntExtra("TARGET_STICKER", 0);
        setTitle(stickerPack.getName());
        adapter = new StickerChooserAdapter(this);
        adapter.listener = new ChooserStickerListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(StickerPackViewModel.class);
        // Observes the source pack's stickers, not the target pack's; the target is only used when
        // a sticker is copied.
        viewModel.getStickers(stickerPack.getIdentifier()).observe(this, new StickerListObserver(this));
    }
}
