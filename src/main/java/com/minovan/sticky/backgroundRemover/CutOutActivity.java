/*
 * Sets up the cut-out editor: a DrawView inside a GestureFrameLayout drawn over a checkerboard,
 * four tool buttons, undo and redo, and a SegmentationViewModel. On first creation it launches
 * CropActivity, whose result goes to CropResultCallback. refreshUi and handleError both end a
 * processing step by hiding loadingView; the first redraws the drawing, the second shows an error
 * dialog.
 */
package com.minovan.sticky.backgroundRemover;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.crop.image.data.RangeFragment;
import app.cutout.AutoClearClickListener;
import app.cutout.CheckerboardDrawable;
import app.cutout.ColorPickerClickListener;
import app.cutout.CropResultCallback;
import app.cutout.FinishClickListener;
import app.cutout.FinishOnEmptyFunction;
import app.cutout.ManualClearClickListener;
import app.cutout.RedoClickListener;
import app.cutout.SaveClickListener;
import app.cutout.ToolbarLassoClickListener;
import app.cutout.UndoClickListener;
import app.cutout.ZoomClickListener;
import app.settings.AppUtils;
import app.viewmodel.SegmentationViewModel;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.minovan.sticky.R;
import com.minovan.sticky.ui.activities.CropActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;

/**
 * The cut-out editor. It first crops the image given as the starting intent's data, then lets the
 * user clear the background (lasso, auto clear, manual clear, automatic removal) and returns the
 * result as a PNG file Uri under "CUTOUT_EXTRA_RESULT".
 */
public class CutOutActivity extends AppCompatActivity {

    public DrawView drawView;
    public View manualClearSettings;
    public GestureFrameLayout gestureView;
    public View loadingView;
    public SegmentationViewModel viewModel;
    public AbstractDialog successDialog;
    private ActivityResultLauncher<Intent> cropLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_out);

        gestureView = findViewById(R.id.gestureView);
        // The checkerboard behind the drawing shows through wherever pixels have been made
        // transparent.
        gestureView.setBackground(new CheckerboardDrawable(new CheckerboardDrawable.CheckerOptions()));
        drawView = findViewById(R.id.drawView);
        // BitmapProcessor saves what the view draws, read through getDrawingCache.
        drawView.setDrawingCacheEnabled(true);
        // The buttons must be set on drawView before clearHistory below, which calls setEnabled on
        // both and would throw NullPointerException on null.
        drawView.undoButton = findViewById(R.id.btnUndo);
        drawView.redoButton = findViewById(R.id.btnRedo);
        loadingView = findViewById(R.id.loadingView);
        manualClearSettings = findViewById(R.id.manualClearSettings);

        SeekBar strokeBar = findViewById(R.id.strokeBar);
        strokeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stroke width in image pixels for manual clear; Math.max keeps it at least 1,
                // e.g. progress 0 gives 1 and progress 80 gives 80.
                drawView.pathPaint.setStrokeWidth(Math.max(1, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        MaterialButton lassoButton = findViewById(R.id.btnLasso);
        MaterialButton autoClearButton = findViewById(R.id.btnAutoClear);
        MaterialButton manualClearButton = findViewById(R.id.btnManualClear);
        MaterialButton zoomButton = findViewById(R.id.btnZoom);
        // Each tool listener gets its own button first and the other three tool buttons after it.
        lassoButton.setOnClickListener(new ToolbarLassoClickListener(this, lassoButton, autoClearButton, zoomButton, manualClearButton));
        autoClearButton.setOnClickListener(new AutoClearClickListener(this, autoClearButton, lassoButton, zoomButton, manualClearButton));
        manualClearButton.setOnClickListener(new ManualClearClickListener(this, manualClearButton, lassoButton, autoClearButton, zoomButton));
        zoomButton.setOnClickListener(new ZoomClickListener(this, zoomButton, lassoButton, autoClearButton, manualClearButton));
        drawView.undoButton.setOnClickListener(new UndoClickListener(this));
        drawView.redoButton.setOnClickListener(new RedoClickListener(this));
        findViewById(R.id.btnAutoRemove).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new ColorPickerClickListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new FinishClickListener(this));

        // The editor opens in auto clear.
        drawView.setAction(DrawView.Action.AUTO_CLEAR);
        // Marks auto clear as the chosen tool, matching the action set above.
        autoClearButton.setActivated(true);
        // Pan, zoom and double tap are turned off, so touches reach the DrawView.
        disableZoom();
        // Starts with empty undo and redo stacks and both buttons disabled.
        drawView.clearHistory();

        viewModel = new ViewModelProvider(this).get(SegmentationViewModel.class);
        // registerForActivityResult must run before the activity is started, so it happens here in
        // onCreate.
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(this));
        // Only on first creation: after recreation the crop isn't launched again, and a pending
        // result is delivered to the launcher just registered.
        if (savedInstanceState == null) {
            startCrop(getIntent().getData());
        }
    }

    /** Opens CropActivity on the image; its result arrives in CropResultCallback. */
    public void startCrop(Uri imageUri) {
        // The options object is a RangeFragment; only its output format is set here.
        RangeFragment options = new RangeFragment();
        // PNG keeps transparency for the cut-out.
        options.outputCompressFormat = android.graphics.Bitmap.CompressFormat.PNG;
        Bundle bundle = new Bundle();
        // The source Uri and the options travel together in one bundle, stored under a single
        // intent extra.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        cropLauncher.launch(intent);
    }

    /** Touches go to the drawing instead of panning and zooming it. */
    public void disableZoom() {
        // These switches change the controller's shared settings, so they last until something
        // turns them back on.
        Settings settings = gestureView.getController().getSettings();
        settings.setPanEnabled(false);
        settings.setZoomEnabled(false);
        // Double tap is also turned off, since it would zoom the view.
        settings.setDoubleTapEnabled(false);
    }

    public void refreshUi() {
        // Hides the spinner and redraws the DrawView with its current bitmap.
        loadingView.setVisibility(View.GONE);
        drawView.invalidate();
    }

    /** Shows the error; the editor stays open. */
    public void handleError(Exception error) {
        loadingView.setVisibility(View.GONE);
        // The message is fixed; the exception's details are not shown.
        AppUtils.showErrorDialog(this, R.string.error, R.string.unable_to_process_image);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish at once; FinishOnEmptyFunction is given to the confirm dialog as
        // its action.
        AppUtils.showConfirmDialog(this, R.string.alert, R.string.leave_without_saving, new FinishOnEmptyFunction(this));
    }
}
