/*
 * Builds the main screen and wires its controls. onCreate looks up the views, hooks up the drawer
 * toggle, the navigation, premium and add buttons, places the pack list fragment on a fresh start,
 * imports a pack from a VIEW intent and starts billing. Unless ads are removed, a fresh start also
 * loads two interstitials: the regular one, kept in InterstitialAdHolder and reloaded through
 * onInterstitialClosed, and an entry ad shown behind a progress dialog. createPack is the add
 * button's action and saves an empty pack that the fragment's list picks up.
 */
package com.minovan.sticky.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import app.activities.AdLoadCallback;
import app.activities.AdShowRunnable;
import app.activities.MainMenuAdDismissCallback;
import app.activities.MainMenuDialogListener;
import app.activities.MainMenuDrawerToggle;
import app.activities.MainMenuNavListener;
import app.activities.MainMenuPremiumClickListener;
import app.activities.MainMenuPurchaseHandler;
import app.addpack.AddStickerPackActivity;
import app.ads2.InterstitialAdHolder;
import app.billing.BillingManager;
import app.billing.PremiumProducts;
import app.billing.PurchaseFlowListener;
import app.settings.AppSettings;
import app.settings.AppUtils;
import app.viewmodel.AddPackViewModel;
import app.viewmodel.StickerPackViewModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.minovan.sticky.R;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.ui.fragments.ElvaTiaFragment;

import java.io.File;
import java.util.UUID;

/**
 * Main screen: the pack list (ElvaTiaFragment) under a toolbar with a navigation drawer, a banner
 * container and the premium button.
 */
public final class MainMenu extends AddStickerPackActivity {

    /**
     * Set in onCreate right after setContentView; getBannerContainer dereferences it, so it is
     * only usable from then on.
     */
    public Binding binding;

    private AppSettings prefs;

    /**
     * A new manager is created on every onCreate, rotation included, with MainMenuPurchaseHandler
     * as its listener; purchaseRemoveAds reaches its billingClient.
     */
    public BillingManager billingManager;

    /**
     * The success dialog of the most recent createPack call; each call replaces it.
     */
    public dev.shreyaspatil.MaterialDialog.AbstractDialog dialog;

    public final Binding getBinding() {
        return this.binding;
    }

    public final AppSettings getPrefs() {
        return this.prefs;
    }

    @Override
    public FrameLayout getBannerContainer() {
        // Walks the nested bindings down to the frame inside the content layout where the banner
        // goes.
        return this.binding.appBar.content.adContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before Binding is built, because its findViewById lookups
        // search the activity's content view.
        setContentView(R.layout.activity_main);
        // Both are read by MainMenuPurchaseHandler, which the billing manager may call at once.
        this.binding = new Binding(this);
        this.prefs = AppSettings.getInstance(this);
        setSupportActionBar(binding.appBar.toolbar);
        MainMenuDrawerToggle toggle = new MainMenuDrawerToggle(this, binding.drawerLayout, binding.appBar.toolbar);
        binding.drawerLayout.addDrawerListener(toggle);
        // Called after the listener is added, so the toolbar icon matches the drawer's current
        // open or closed state, for example after a rotation.
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(new MainMenuNavListener(this));
        binding.appBar.premiumButton.setOnClickListener(new MainMenuPremiumClickListener(this));
        binding.appBar.content.addButton.setOnClickListener(v -> createPack());
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // ElvaTiaFragment by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new ElvaTiaFragment()).commit();
        }
        // The intent survives recreation, so without the savedInstanceState check a rotation would
        // import the same file a second time.
        if (savedInstanceState == null && Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
            // A shared pack zip opened with the app: AssetRepo makes it a pack again; the list shows it.
            new ViewModelProvider(this).get(AddPackViewModel.class).repository.importPack(getIntent().getData());
        }
        this.billingManager = new BillingManager(this, "", PremiumProducts.premiumProductIds, new MainMenuPurchaseHandler(this));
        // Skipped for users without ads and on recreation, so a rotation loads neither the entry
        // ad nor the regular interstitial again.
        if (savedInstanceState == null && !prefs.isAdsRemoved()) {
            loadInterstitial();
            // The entry ad goes to BackupAdHolder; AdShowRunnable shows it, or resumes without it.
            b.l.a.ProgressDialog progressDialog = AppUtils.showProgressDialog(this, R.string.please_wait);
            // The entry ad uses its own ad unit, not the one loadInterstitial uses, and loads in
            // parallel with the regular one.
            InterstitialAd.load(this, getString(R.string.splash_interstitial), new AdRequest.Builder().build(), new AdLoadCallback());
            // Runs on the main thread 3000 ms later whether or not the entry ad has loaded by
            // then; the progress dialog covers the wait.
            new Handler(Looper.getMainLooper()).postDelayed(new AdShowRunnable(progressDialog, this), 3000L);
        }
    }

    /**
     * Loads the interstitial that showInterstitialIfNeeded shows; MainMenuAdDismissCallback
     * clears it when closed.
     */
    public final void loadInterstitial() {
        InterstitialAd.load(this, getString(R.string.interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Only onAdLoaded is overridden, so a failed load leaves the holder as it was.
                InterstitialAdHolder.interstitialAd = ad;
                // The dismiss callback is attached to each newly loaded ad, since every load here
                // produces a new InterstitialAd object.
                ad.setFullScreenContentCallback(new MainMenuAdDismissCallback(MainMenu.this));
            }
        });
    }

    /**
     * Rechecks the setting, because a purchase made while the ad was up may have removed ads; only
     * then is the next one loaded.
     */
    public final void onInterstitialClosed() {
        if (!prefs.isAdsRemoved()) {
            loadInterstitial();
        }
    }

    public final void onPremiumActivated() {
        // Only hides the button; whether ads load is decided from prefs in onCreate and
        // onInterstitialClosed.
        binding.appBar.premiumButton.setVisibility(View.GONE);
    }

    /**
     * Starts the remove-ads purchase once the billing client has connected.
     */
    public static final void purchaseRemoveAds(MainMenu mainMenu) {
        BillingManager manager = mainMenu.billingManager;
        // The first product id is the one bought, so premiumProductIds must hold at least one
        // entry; PurchaseFlowListener gets the manager, this activity and that id.
        manager.billingClient.c(new PurchaseFlowListener(manager, mainMenu, PremiumProducts.premiumProductIds.get(0)));
    }

    /**
     * Saves a new empty pack with its folder; the list shows it through its live data.
     */
    public final void createPack() {
        StickerPack pack = new StickerPack();
        // A random UUID gives each pack a unique identifier, which also names its folder.
        pack.setIdentifier(UUID.randomUUID().toString());
        pack.setName(getString(R.string.new_sticker_pack));
        pack.setPublisher(getString(R.string.app_name));
        // The folder is made before the row is saved, so it exists by the time the list shows the
        // new pack.
        new File(AppUtils.getPackDirectory(this, pack.getIdentifier())).mkdirs();
        // The view model comes from the activity's ViewModelProvider, so it is the same instance
        // that survives a rotation.
        new ViewModelProvider(this).get(StickerPackViewModel.class).addPack(pack);
        // Not cancelable, so it stays up until the OK button is pressed, which
        // MainMenuDialogListener handles.
        this.dialog = new dev.shreyaspatil.MaterialDialog.MaterialDialog.Builder(this)
                .setTitle(getString(R.string.success))
                .setMessage(getString(R.string.sticker_pack_created))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay), R.drawable.ic_done, new MainMenuDialogListener(this))
                .build();
        this.dialog.show();
    }

    /**
     * Views of res/layout/activity_main.xml.
     */
    public static final class Binding {
        public final DrawerLayout drawerLayout;
        public final NavigationView navView;
        public final AppBar appBar;

        /**
         * Looks the views up on the activity itself, so it works only after setContentView.
         */
        public Binding(MainMenu activity) {
            this.drawerLayout = activity.findViewById(R.id.drawerLayout);
            this.navView = activity.findViewById(R.id.navView);
            this.appBar = new AppBar(activity);
        }
    }

    /**
     * The toolbar, the premium button and the content views; Binding builds it with the same
     * activity.
     */
    public static final class AppBar {
        public final Toolbar toolbar;
        public final View premiumButton;
        public final Content content;

        public AppBar(MainMenu activity) {
            this.toolbar = activity.findViewById(R.id.toolbar);
            this.premiumButton = activity.findViewById(R.id.btnPremium);
            this.content = new Content(activity);
        }
    }

    /**
     * The banner frame and the add button, found on the activity like the other views.
     */
    public static final class Content {
        public final FrameLayout adContainer;
        public final FloatingActionButton addButton;

        public Content(MainMenu activity) {
            this.adContainer = activity.findViewById(R.id.adContainer);
            this.addButton = activity.findViewById(R.id.fabAdd);
        }
    }
}
