/*
 * Exercises the main menu: listing and opening packs, deleting after confirmation, the
 * add-to-WhatsApp reply, a pack made with the plus button served through StickerContentProvider,
 * the drawer entries, and hiding ads after a verified purchase. Other tests reuse its helpers.
 * savePack stores a pack with one empty sticker file. open builds the menu and drains the looper.
 * list forces a 1080x1920 layout so rows exist. confirm presses the newest dialog's positive
 * button. Work that may run in the background is awaited by polling with looper idling.
 */
package com.minovan.sticky.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.elvatia.ImageSelectFragment;
import app.media.StickerCache;
import app.repo.PackRepo;
import app.repo.StickerRepo;
import app.settings.AppSettings;
import app.settings.AppUtils;

import com.minovan.sticky.R;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.whatsapp_api.StickerContentProvider;

import java.io.File;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @After
    public void tearDown() throws Exception {
        // Resets the cache, settings and repositories so each test sees only the packs it saves.
        Singletons.reset(StickerCache.class, AppSettings.class, PackRepo.class, StickerRepo.class);
    }

    static StickerPack savePack(Context context, String id, String name) throws Exception {
        StickerPack pack = new StickerPack();
        pack.setIdentifier(id);
        pack.setName(name);
        pack.setPublisher("Me");
        StickerCache cache = StickerCache.Companion.getInstance(context);
        cache.savePack(pack);
        // The folder, an empty sticker file and its row give the pack one sticker, and give
        // deletion a folder and a row to remove.
        new File(AppUtils.getPackDirectory(context, id)).mkdirs();
        new File(AppUtils.getStickerImagePath(context, id, 1)).createNewFile();
        cache.saveSticker(new Sticker(id, 1));
        return pack;
    }

    static MainMenu open() {
        // setup runs create, start and resume; idling then lets posted loading finish before the
        // list is read.
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static RecyclerView list(MainMenu menu) {
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        // Without a window, RecyclerView makes no view holders until it is measured and laid out,
        // and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Takes the newest dialog, so it must be the one just shown by the action under test.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSavedPacksAndOpensTheTappedOne() throws Exception {
        Singletons.runTasksInline();
        Application app = RuntimeEnvironment.getApplication();
        savePack(app, "p1", "Cats");
        savePack(app, "p2", "Dogs");
        MainMenu menu = open();
        RecyclerView list = list(menu);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, menu.findViewById(R.id.emptyView).getVisibility());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        String name = ((TextView) row.findViewById(R.id.tvName)).getText().toString();
        // The order of the two packs is not fixed, so the test only requires two distinct names,
        // "Cats" and "Dogs".
        assertTrue(name.equals("Cats") || name.equals("Dogs"));
        assertFalse(name.equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString()));
        row.performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(StickerDisplayActivity.class.getName(), started.getComponent().getClassName());
        // The tapped row's pack travels as a Serializable extra, and its name must match the row.
        StickerPack opened = (StickerPack) started.getSerializableExtra(StickerDisplayActivity.EXTRA_STICKER_PACK);
        assertEquals(name, opened.getName());
    }

    @Test
    public void deletingAfterConfirmingRemovesPackStickersAndFolder() throws Exception {
        // No inline tasks here, so deletion may finish later and the loop below polls for it.
        Application app = RuntimeEnvironment.getApplication();
        savePack(app, "p1", "Cats");
        MainMenu menu = open();
        list(menu).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        // Keeps the confirmation dialog so the loop can tell when a newer dialog has replaced it.
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        confirm();
        StickerCache cache = StickerCache.Companion.getInstance(app);
        View empty = menu.findViewById(R.id.emptyView);
        long end = System.currentTimeMillis() + 10000;
        // The loop ends once a new dialog is showing and the empty view is visible, or after 10
        // seconds; the assertions below then report what is missing.
        while ((ShadowDialog.getLatestDialog() == asked || empty.getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The success dialog (not the error one) follows the confirmation.
        assertNotNull(((com.minovan.sticky.ui.fragments.ElvaTiaFragment) menu.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The pack row, its sticker rows and its folder are all removed.
        assertTrue(cache.packDao.getAllPacks().isEmpty());
        assertTrue(cache.findStickers("p1").isEmpty());
        assertFalse(new File(AppUtils.getPackDirectory(app, "p1")).exists());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void addSendsWhatsAppsIntentAndOkShowsTheAddedDialog() throws Exception {
        Singletons.runTasksInline();
        Application app = RuntimeEnvironment.getApplication();
        savePack(app, "p1", "Cats");
        MainMenu menu = open();
        list(menu).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAddToWhatsApp).performClick();
        // The intent is started for a result, so the menu's reply handler gets the answer.
        Intent sent = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.getAction());
        assertEquals("p1", sent.getStringExtra("sticker_pack_id"));
        // The authority lets the receiving app query this app's sticker provider for pack "p1".
        assertEquals("com.minovan.sticky.stickercontentprovider", sent.getStringExtra("sticker_pack_authority"));
        // A RESULT_OK reply with no data is enough to show the added-successfully dialog.
        shadowOf(menu).receiveResult(sent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(menu.getString(R.string.sticker_pack_added_successfully),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void packMadeWithPlusIsServedToWhatsAppAfterAddAndItsRowShowsTheTray() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // On a phone the provider starts with the app's process, before the pack exists.
        Robolectric.setupContentProvider(StickerContentProvider.class, "com.minovan.sticky.stickercontentprovider");
        MainMenu menu = open();
        // The plus button creates a new pack, and the list is polled until its single row appears.
        menu.getBinding().appBar.content.addButton.performClick();
        PackScreen.waitFor(() -> list(menu).getAdapter() != null && list(menu).getAdapter().getItemCount() == 1);
        list(menu).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pack screen is built from the intent the row click started, like the app would open
        // it.
        StickerDisplayActivity display = Robolectric.buildActivity(StickerDisplayActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        PackScreen.waitFor(() -> display.stickers != null);
        String id = display.stickerPack.getIdentifier();
        File gif = new File(app.getCacheDir(), "anim.gif");
        // This needs an ffmpeg binary at /usr/bin/ffmpeg. It writes a one-second, 200x100 test GIF
        // at 5 frames per second. Discarding the output keeps a full pipe from blocking the
        // process, and a zero exit code is required.
        assertEquals(0, new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=200x100:rate=5", "-t", "1", gif.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        // Tapping the tray image opens the slot sheet; after the GIF is chosen, the pack must
        // count one sticker.
        display.getBinding().trayImage.performClick();
        chooseGif(display, gif, 1);
        // Choosing the GIF for slot 1 raises the pack's sticker count to two.
        PackScreen.slot(display, 1).performClick();
        chooseGif(display, gif, 2);

        // The add action must send the enabling intent before the provider is queried for the
        // pack.
        shadowOf(display).clickMenuItem(R.id.action_add_to_whatsapp);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", shadowOf(display).getNextStartedActivityForResult().intent.getAction());
        ContentResolver resolver = app.getContentResolver();
        Uri assets = Uri.parse("content://com.minovan.sticky.stickercontentprovider/stickers_asset/" + id);
        String icon;
        // The metadata row's icon column names the tray file, which is then fetched through the
        // asset path.
        try (Cursor pack = resolver.query(Uri.parse("content://com.minovan.sticky.stickercontentprovider/metadata/" + id), null, null, null, null)) {
            assertTrue(pack.moveToFirst());
            icon = pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon"));
        }
        // The tray is made from a 200x100 GIF, yet it must come out as a 96x96 PNG, both in the
        // reported type and in the decoded image.
        assertEquals("image/png", resolver.getType(Uri.withAppendedPath(assets, icon)));
        try (InputStream in = resolver.openInputStream(Uri.withAppendedPath(assets, icon))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap tray = BitmapFactory.decodeStream(in, null, options);
            assertEquals("image/png", options.outMimeType);
            assertEquals(96, tray.getWidth());
            assertEquals(96, tray.getHeight());
        }
        // Both stickers are listed. Column 0 names each file, and each file's first byte must be
        // 'R', the start of a RIFF header.
        try (Cursor stickers = resolver.query(Uri.parse("content://com.minovan.sticky.stickercontentprovider/stickers/" + id), null, null, null, null)) {
            assertEquals(2, stickers.getCount());
            while (stickers.moveToNext()) {
                try (InputStream in = resolver.openInputStream(Uri.withAppendedPath(assets, stickers.getString(0)))) {
                    assertEquals('R', in.read());
                }
            }
        }
        // The main menu's row of the pack draws the tray file instead of the add-sticker placeholder.
        PackScreen.waitFor(() -> {
            RecyclerView.ViewHolder row = list(menu).findViewHolderForAdapterPosition(0);
            // A row that has not been bound yet gives null, and the poll keeps waiting.
            ImageView image = row == null ? null : row.itemView.findViewById(R.id.img);
            return image != null && image.getDrawable() instanceof BitmapDrawable
                    && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic_add_sticker;
        });
    }

    /** Answers the slot sheet that is open on the pack screen with the GIF, and waits for the pack's nth sticker. */
    private static void chooseGif(StickerDisplayActivity display, File gif, int stickers) {
        // Drains the looper so the sheet opened by the previous click is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((ImageSelectFragment) display.getSupportFragmentManager().findFragmentByTag("")).requireView().findViewById(R.id.btnGif).performClick();
        // The GIF button starts a picker for a result, and it is answered with the GIF's file uri.
        shadowOf(display).receiveResult(shadowOf(display).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        // Polls until the pack holds exactly the given number of stickers, so each call waits for
        // its own GIF.
        PackScreen.waitFor(() -> PackScreen.cache().findStickers(display.stickerPack.getIdentifier()).size() == stickers);
    }

    @Test
    public void eachDrawerItemSendsItsIntent() {
        MainMenu menu = open();
        android.view.Menu items = menu.getBinding().navView.getMenu();
        // Each row gives a drawer item id, the action it must send and an expected data prefix;
        // null skips the data check, as for the share chooser.
        String[][] expected = {
                {String.valueOf(R.id.menu_update), Intent.ACTION_VIEW, "market://details?id=com.minovan.sticky"},
                {String.valueOf(R.id.menu_rate), Intent.ACTION_VIEW, "market://details?id=com.minovan.sticky"},
                {String.valueOf(R.id.menu_feedback), Intent.ACTION_SENDTO, "mailto:"},
                {String.valueOf(R.id.menu_privacy), Intent.ACTION_VIEW, menu.getString(R.string.privacy_policy_url)},
                {String.valueOf(R.id.menu_share), Intent.ACTION_CHOOSER, null},
        };
        for (String[] item : expected) {
            // Runs the drawer's handler for the item, as a tap would, and the next started
            // activity must match the row.
            items.performIdentifierAction(Integer.parseInt(item[0]), 0);
            Intent sent = shadowOf(menu).getNextStartedActivity();
            assertEquals(item[1], sent.getAction());
            if (item[2] != null) {
                assertTrue(sent.getDataString().startsWith(item[2]));
            }
        }
        items.performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // No store app here: "more apps" says so instead of starting anything.
        items.performIdentifierAction(R.id.menu_more, 0);
        // Nothing was started for "more apps", and the toast gives the no-store message.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        assertEquals(menu.getString(R.string.no_play_store), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifiedRemoveAdsPurchaseHidesTheAdContainer() {
        // After setup the menu is paused and resumed once more, so it has resumed twice.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().pause().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, menu.getBinding().appBar.content.adContainer.getVisibility());
        // Each resume puts up a banner in place of the last one.
        assertEquals(1, menu.getBinding().appBar.content.adContainer.getChildCount());
        // What BillingManager reports once the purchase is verified.
        menu.billingManager.purchaseStatusCallback.invoke(
                java.util.Collections.singletonList(new app.billing.BillingItem("com.minovan.sticky_premium", true)));
        // A verified premium item hides the ad container.
        assertEquals(View.GONE, menu.getBinding().appBar.content.adContainer.getVisibility());
        // The remove-ads entry is disabled.
        assertFalse(menu.getBinding().navView.getMenu().findItem(R.id.menu_remove_ads).isEnabled());
        // The purchase is stored in AppSettings, so it lasts beyond this screen.
        assertTrue(AppSettings.getInstance(menu).isAdsRemoved());
    }
}
