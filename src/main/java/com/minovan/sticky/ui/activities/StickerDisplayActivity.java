/*
 * Shows one pack's stickers in a four-column grid fed by the view model's live list, and turns
 * each slot action from ImageSelectFragment into a chain of activity results that ends in a file
 * at the selected slot's path. Camera and gallery images go through CutOutActivity, then
 * EditImageActivity, then createAnimation; videos go through VideoToGifActivity; GIFs are
 * converted in the background; library picks come from StickerPackChooserActivity. Every chain
 * ends in onAnimationCreated, which saves the Sticker row and, for slot 0, rewrites the tray. The
 * selected slot is read from the preference manager when each step starts, so it must not change
 * while a chain runs.
 */
package com.minovan.sticky.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.AnimationResultObserver;
import app.activities.FileShareCallback;
import app.activities.PageShareListener;
import app.activities.StickerDisplayDeleteAction;
import app.activities.StickerDisplayReloadAction;
import app.activities.StickerListObserver;
import app.activities.StickerPackRenameAction;
import app.adapter.StickerAdapter;
import app.addpack.AddStickerPackActivity;
import app.elvatia.ImageSelectFragment;
import app.glide.RangeFragment;
import app.media.ImageResizer;
import app.repo.ConvertGifToWebpTask;
import app.repo.DeleteStickerTask;
import app.repo.ExecuteCopyTask;
import app.repo.PackRepo;
import app.repo.ShareAndImportRepo;
import app.repo.ShareUrlCoroutine;
import app.repo.StaticToAnimatedWebpTask;
import app.repo.VideoRepo;
import app.settings.AppUtils;
import app.viewmodel.StickerPackViewModel;

import com.burhanrashid52.photoediting.EditImageActivity;
import com.minovan.sticky.R;
import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.staticdata.CopyResult;
import com.minovan.sticky.ui.chooser.StickerPackChooserActivity;
import com.minovan.sticky.videotogif.VideoToGifActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * One sticker pack: its tray image and 29 numbered slots. A slot tap opens ImageSelectFragment,
 * whose choices this screen carries out into the selected slot (AppSettings.selectedSticker).
 */
public final class StickerDisplayActivity extends AddStickerPackActivity implements ImageSelectFragment.Listener {

    /**
     * Key for the Serializable pack that start puts into the intent and onCreate reads back.
     */
    public static final String EXTRA_STICKER_PACK = "STICKER_PACK";

    /**
     * Frames written for StaticToAnimatedWebpTask; at ffmpeg's default 25 per second they give 1 s.
     */
    private static final int FRAME_COUNT = 25;

    /**
     * Read from the intent in onCreate; renaming, deleting and tray updates all work on this
     * object, and onAnimationCreated saves it back.
     */
    public StickerPack stickerPack;
    public List<Sticker> stickers;
    public StickerAdapter adapter;
    public StickerPackViewModel viewModel;
    private Binding binding;
    /**
     * Kept between onCameraClick and the TakePicture result, because that contract's callback only
     * reports success, not where the picture went.
     */
    private Uri cameraUri;

    private final ActivityResultLauncher<Uri> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), taken -> {
                // The result Boolean may be null; comparing against TRUE treats both null and
                // false as no picture taken.
                if (Boolean.TRUE.equals(taken)) startCutOut(cameraUri);
            });
    /**
     * GetContent returns null when the user backs out of the picker; startCutOut ignores that
     * case.
     */
    private final ActivityResultLauncher<String> imagePicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::startCutOut);
    private final ActivityResultLauncher<Intent> cutOutLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // CutOutActivity returns its Uri under CUTOUT_EXTRA_RESULT, and the image goes
                // straight on to the editor.
                if (result.getResultCode() == RESULT_OK && result.getData() != null)
                    startEditor(result.getData().getParcelableExtra("CUTOUT_EXTRA_RESULT"));
            });
    private final ActivityResultLauncher<Intent> editorLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The editor returns its image as the result intent's data rather than an extra,
                // and that image becomes the animated sticker.
                if (result.getResultCode() == RESULT_OK && result.getData() != null)
                    createAnimation(result.getData().getData());
            });
    private final ActivityResultLauncher<String> videoPicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::startVideoToGif);
    /**
     * VideoToGifActivity returns the path of the file it wrote under trimmed_video_path.
     */
    private final ActivityResultLauncher<Intent> videoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onSlotResult(result, "trimmed_video_path"));
    private final ActivityResultLauncher<String> gifPicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::convertGif);
    /**
     * The chooser chain returns the copied file's path under RESULT_PATH, handed back unchanged by
     * StickerPackChooserActivity.
     */
    private final ActivityResultLauncher<Intent> libraryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onSlotResult(result, "RESULT_PATH"));

    public static void start(Activity activity, StickerPack stickerPack) {
        // The pack travels as a Serializable extra, matching the getSerializableExtra cast in
        // onCreate.
        activity.startActivity(new Intent(activity, StickerDisplayActivity.class).putExtra(EXTRA_STICKER_PACK, stickerPack));
    }

    /**
     * The slot's file at path is in place: its Sticker row is saved and the grid redrawn. Slot 0's
     * file is the tray: the pack's tray image file is written from it as a 96 x 96 PNG, and the
     * pack is saved with a new modification time, so the pack list shows the new tray.
     */
    public static void onAnimationCreated(StickerDisplayActivity activity, String path) {
        File file = new File(path);
        // Only the file name is compared, whatever folder it sits in; a file named 5.webp, for
        // example, skips straight to saving its row.
        if (file.getName().equals("0.webp")) {
            try (FileOutputStream out = new FileOutputStream(AppUtils.getTrayImagePath(activity, activity.stickerPack.getIdentifier(), activity.stickerPack.getTrayImageFile()))) {
                // Scaled with filtering; the quality value 100 has no effect for PNG, which is
                // lossless.
                Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), 96, 96, true).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // A failed tray write is only logged; the pack is still saved with a new time
                // below.
                e.printStackTrace();
            }
            activity.stickerPack.setLastModified(System.currentTimeMillis());
            activity.viewModel.addPack(activity.stickerPack);
        }
        // The row records the name, modification time and size the file has right after it was
        // written; the final argument is always passed as 1.
        activity.viewModel.repository.stickerStore.saveSticker(new Sticker(activity.stickerPack.getIdentifier(),
                file.getName(), file.lastModified(), file.length(), 1));
        activity.adapter.notifyDataSetChanged();
        new StickerDisplayReloadAction(activity).invoke();
    }

    public final Binding getBinding() {
        return binding;
    }

    @Override
    public FrameLayout getBannerContainer() {
        return binding.adView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and then set as the content view; Binding searches this
        // root, not the activity, so the lookups work before setContentView.
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_sticker_display, null));
        setContentView(binding.root);
        // The activity must be opened with this extra, as start does; otherwise stickerPack is
        // null and setTitle below fails.
        stickerPack = (StickerPack) getIntent().getSerializableExtra(EXTRA_STICKER_PACK);
        setTitle(stickerPack.getName());
        adapter = new StickerAdapter(this, false);
        adapter.listener = new PageShareListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(StickerPackViewModel.class);
        // StickerListObserver receives every new list of this pack's stickers for as long as the
        // activity is alive.
        viewModel.getStickers(stickerPack.getIdentifier()).observe(this, new StickerListObserver(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sticker_display, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item is passed on to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_rename) {
            showRenameDialog();
        } else if (id == R.id.action_delete) {
            // Deletion waits for the user's confirmation; StickerDisplayDeleteAction is given the
            // pack to delete.
            AppUtils.showConfirmDialog(this, R.string.alert, R.string.are_you_sure_delete_sticker_pack,
                    new StickerDisplayDeleteAction(this, stickerPack));
        } else if (id == R.id.action_share) {
            sharePack();
        } else if (id == R.id.action_add_to_whatsapp) {
            enableStickerPack(stickerPack.getIdentifier(), stickerPack.getName());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showRenameDialog() {
        EditText input = new EditText(this);
        input.setText(stickerPack.getName());
        new AlertDialog.Builder(this).setTitle(R.string.rename).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A new StickerPack carrying only the typed name is passed on;
                    // StickerPackRenameAction gets both it and the current pack.
                    StickerPack renamed = new StickerPack();
                    renamed.setName(input.getText().toString());
                    new StickerPackRenameAction(stickerPack, this).invoke(renamed);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Zips the pack off the main thread; FileShareCallback offers the zip's Uri.
     */
    private void sharePack() {
        b.l.a.ProgressDialog dialog = AppUtils.showProgressDialog(this, R.string.please_wait);
        MutableLiveData<Uri> shareUri = new MutableLiveData<>();
        ShareUrlCoroutine task = new ShareUrlCoroutine(new ShareAndImportRepo(getApplicationContext(), viewModel.repository.stickerStore), stickerPack, shareUri);
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            task.invokeSuspend();
            return Unit.INSTANCE;
        });
        // Observed after the launch; LiveData still delivers a value set before observe, so a task
        // that finishes quickly is not missed.
        shareUri.observe(this, new FileShareCallback(dialog, this));
    }

    /**
     * The selected slot's file; its pack folder is made if missing, as ffmpeg does not make it.
     */
    private String slotPath() {
        // Built from this pack's identifier and the slot currently chosen in the preferences.
        String path = AppUtils.getStickerImagePath(this, stickerPack.getIdentifier(), getPreferenceManager().getSelectedSticker());
        new File(path).getParentFile().mkdirs();
        return path;
    }

    private void onSlotResult(ActivityResult result, String extra) {
        // Cancelled or empty results are ignored; otherwise the path under the given extra is
        // handled like a freshly created animation.
        if (result.getResultCode() == RESULT_OK && result.getData() != null)
            onAnimationCreated(this, result.getData().getStringExtra(extra));
    }

    @Override
    public void onCameraClick() {
        // The picture goes to camera.jpg in the cache, reused on every click, and is shared with
        // the camera app through this FileProvider authority.
        cameraUri = FileProvider.getUriForFile(this, "com.minovan.sticky.provider", new File(getCacheDir(), "camera.jpg"));
        cameraLauncher.launch(cameraUri);
    }

    @Override
    public void onGalleryClick() {
        imagePicker.launch("image/*");
    }

    @Override
    public void onGalleryVideoClick() {
        videoPicker.launch("video/*");
    }

    @Override
    public void onGifClick() {
        gifPicker.launch("image/gif");
    }

    @Override
    public void onLibraryClick() {
        // The target pack and slot are passed along, so the chooser can copy the chosen sticker
        // straight into this slot.
        libraryLauncher.launch(new Intent(this, StickerPackChooserActivity.class)
                .putExtra("TARGET_PACK_IDENTIFIER", stickerPack.getIdentifier())
                .putExtra("TARGET_STICKER", getPreferenceManager().getSelectedSticker()));
    }

    @Override
    public void onDeleteClick() {
        PackRepo repo = viewModel.repository;
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // DeleteStickerTask runs in the repository's coroutine scope and posts to result; the grid
        // is redrawn whatever Boolean it posts.
        BuildersKt.launch(repo, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DeleteStickerTask(getPreferenceManager().getSelectedSticker(), repo, stickerPack.getIdentifier(), result, null));
        result.observe(this, deleted -> adapter.notifyDataSetChanged());
    }

    @Override
    public void onDuplicateClick() {
        PackRepo repo = viewModel.repository;
        MutableLiveData<CopyResult> result = new MutableLiveData<>();
        BuildersKt.launch(repo, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ExecuteCopyTask(repo, stickerPack.getIdentifier(), getPreferenceManager().getSelectedSticker(), result, null));
        result.observe(this, copy -> {
            // A successful copy is handled like any new slot file, including the tray update when
            // it lands in slot 0; a failure only shows a toast.
            if (copy.getSuccess()) onAnimationCreated(this, copy.getTargetPath());
            else AppUtils.showToast(this, R.string.unable_to_copy_sticker);
        });
    }

    private void startCutOut(Uri uri) {
        // A null Uri means the picker was dismissed, so nothing starts.
        if (uri != null) cutOutLauncher.launch(new Intent(this, CutOutActivity.class).setData(uri));
    }

    private void startEditor(Uri uri) {
        editorLauncher.launch(new Intent(this, EditImageActivity.class).setData(uri));
    }

    private void startVideoToGif(Uri uri) {
        if (uri != null)
            videoLauncher.launch(new Intent(this, VideoToGifActivity.class).setData(uri).putExtra(RangeFragment.EXTRA_TARGET_FILE, slotPath()));
    }

    private void convertGif(Uri uri) {
        if (uri == null) return;
        // The path is fixed before the background conversion starts; AnimationResultObserver is
        // given it, together with the dialog, to act on once result is posted.
        String path = slotPath();
        b.l.a.ProgressDialog dialog = AppUtils.showProgressDialog(this, R.string.please_wait);
        VideoRepo repo = VideoRepo.Companion.getInstance(getApplicationContext());
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        BuildersKt.launch(repo, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConvertGifToWebpTask(repo, uri, path, result, null));
        result.observe(this, new AnimationResultObserver(dialog, this, path));
    }

    /**
     * The edited image, resized to 512 x 512, becomes the frames of an animated webp in the slot.
     * StaticToAnimatedWebpTask copies the source to frame0.png itself; frames 1 on are written here.
     */
    private void createAnimation(Uri image) {
        String path = slotPath();
        b.l.a.ProgressDialog dialog = AppUtils.showProgressDialog(this, R.string.please_wait);
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        try {
            // Resized to 512 x 512 and compressed to PNG at quality 100; every frame is written
            // from these same bytes, so the animation shows a single still image.
            byte[] png = ImageResizer.resizeAndCompress(image, 100, 512, 512, this, Bitmap.CompressFormat.PNG);
            File frames = new File(getCacheDir(), "frames");
            frames.mkdirs();
            // Starts at 1 because the task copies frame0.png itself; with FRAME_COUNT 25 this
            // writes frame1 through frame24.
            for (int i = 1; i < FRAME_COUNT; i++) writeFile(new File(frames, "frame" + i + ".png"), png);
            File source = new File(getCacheDir(), "source.png");
            writeFile(source, png);
            VideoRepo repo = VideoRepo.Companion.getInstance(getApplicationContext());
            BuildersKt.launch(repo, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StaticToAnimatedWebpTask(source.getPath(),
                    new File(frames, "frame0.png").getPath(), frames.getPath(), path, result, null));
        } catch (Exception e) {
            result.setValue(false);
        }
        // Observed after the try block, so it also sees the false set in the catch.
        result.observe(this, new AnimationResultObserver(dialog, this, path));
    }

    /**
     * The stream is closed in finally even when write throws; the exception still reaches the
     * catch in createAnimation.
     */
    private static void writeFile(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /**
     * Views of R.layout.activity_sticker_display.
     */
    public static final class Binding {
        public final View root;
        public final ImageView trayImage;
        public final RecyclerView recyclerView;
        public final FrameLayout adView;

        /**
         * Looks the views up in the given root, so it can be built before the root becomes the
         * content view.
         */
        public Binding(View root) {
            this.root = root;
            this.trayImage = root.findViewById(R.id.trayImage);
            this.recyclerView = root.findViewById(R.id.recyclerView);
            this.adView = root.findViewById(R.id.adView);
        }
    }
}
