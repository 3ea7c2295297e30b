/*
 * Hosts an image-cropping screen around a CropImageView. onCreate inflates the layout, checks that
 * each required view exists, and reads the source Uri and the options from the launching Intent's
 * bundle. It starts loading the image only on a fresh start. Toolbar buttons and menu items route
 * to the same rotate, flip and crop actions, and the load and crop completion listeners are
 * attached in onStart and removed in onStop. When loading fails or a crop completes,
 * finishWithResult packs a CropOutcome into the reply Intent and closes the screen, while back and
 * home ask for confirmation before cancelling.
 */
package com.minovan.sticky.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.base.screens.BaseDialogActivity;
import app.crop.image.data.CropOutcome;
import app.crop.image.data.RangeFragment;
import app.ui.layout.MainLayoutBinding;
import app.settings.AppUtils;

import com.google.android.material.button.MaterialButton;
import com.minovan.sticky.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CropActivity extends BaseDialogActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener, View.OnClickListener
{


    public static final int resultCanceled = 0;
    /**
     * Set in onCreate after setContentView; most uses check it for null before calling it.
     */
    public CropImageView cropImageView;

    /**
     * Image to crop, taken from the launch bundle; null when the bundle or the entry is absent.
     */
    public Uri sourceUri;

    /**
     * Crop settings from the same bundle: the rotation step, the initial crop rect and rotation,
     * and the output format, size and destination.
     */
    public RangeFragment options;


    /**
     * Holds the inflated views; read through getBinding, which throws until onCreate has assigned
     * it.
     */
    MainLayoutBinding binder;



    /**
     * Accepts positive or negative degrees; the rotate-left actions pass the negated step, so a
     * step of 90 rotates by -90.
     */
    public final void rotateImage(int degrees)
    {
        if (cropImageView != null)
        {
            cropImageView.rotateImage ( degrees );
        }
    }

    /**
     * Builds the outcome from the view's current uri, crop points, rect, rotation and whole-image
     * rect, plus the given output uri, error and sample size. A null error gives RESULT_OK and any
     * error gives 204.
     */
    public final void finishWithResult(Uri uri, Exception error, int sampleSize)
    {
        // 204 is the crop error result code
        int resultCode = (error == null ? RESULT_OK : 204);
        CropOutcome result = new CropOutcome(cropImageView == null ? null : cropImageView.getImageUri(), uri, error, cropImageView == null ? null : cropImageView.getCropPoints(), cropImageView == null ? null : cropImageView.getCropRect(), cropImageView.getRotatedDegrees(), cropImageView == null ? null : cropImageView.getWholeImageRect(), sampleSize);
        Intent intent = new Intent();
        // Copying the launching extras lets the caller read back whatever it sent alongside the
        // crop result.
        intent.putExtras(getIntent());
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        setResult(resultCode, intent);
        finish();

    }



    /**
     * Called by the view when saveCroppedImageAsync ends, whether it succeeded or failed, and only
     * while the listener is attached; forwards the saved uri or the error unchanged.
     */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result)
    {
        finishWithResult(result.getUri(), result.getError(), result.getSampleSize());
    }


    /**
     * Back does not close the screen directly; only the confirm dialog's callback sets
     * RESULT_CANCELED and finishes.
     */
    @Override
    public void onBackPressed()
    {
        AppUtils.showConfirmDialog ( this,R.string.alert,R.string.leave_without_saving,new Function0<Unit>(){

                @Override
                public Unit invoke()
                {
                    CropActivity.this.setResult ( RESULT_CANCELED );
                    CropActivity.this.finish ();
                    return Unit.INSTANCE;
                }

            });




    }



    /**
     * Dispatches by view id through nested checks: back finishes, done crops and saves, and the
     * flip and rotate buttons change the image in place. A null view gives a null id, which falls
     * through every branch with no action.
     */
    @Override
    public void onClick(View view)
    {
        Integer id = view == null ? null : view.getId();
        if (id == null || id != R.id.btnBack)
        {
            if (id == null || id != R.id.btnDone)
            {
                if (id == null || id != R.id.btnFlipVertical)
                {

                    if (id == null || id != R.id.btnFlipHorizontal)
                    {
                        if (id == null || id != R.id.btnRotateRight)
                        {
                            if (id != null && id == R.id.btnRotateLeft)
                            {

                                rotateImage(0 - options.rotationDegrees);
                            }
                        }
                        else
                        {
                            rotateImage(options.rotationDegrees);
                        }
                    }
                    else
                    {
                        if (cropImageView != null)
                        {
                            cropImageView.flipImageHorizontally ();
                        }
                    }
                }
                else
                {
                    if (cropImageView != null)
                    {
                        cropImageView.flipImageVertically ();
                    }
                }
            }
            else
            {
                cropAndSave();
            }
        }
        else
        {
            // Unlike the system back action, this closes without a confirmation dialog.
            finish();
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so that the views can be checked and bound before
        // setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_crop, null, false);
        FrameLayout adView = root.findViewById(R.id.adView);
        AppCompatImageButton btnBack = root.findViewById(R.id.btnBack);
        ImageButton btnDone = root.findViewById(R.id.btnDone);
        MaterialButton btnFlipHorizontal = root.findViewById(R.id.btnFlipHorizontal);
        MaterialButton btnFlipVertical = root.findViewById(R.id.btnFlipVertical);
        MaterialButton btnRotateLeft = root.findViewById(R.id.btnRotateLeft);
        MaterialButton btnRotateRight = root.findViewById(R.id.btnRotateRight);
        CropImageView cropView = root.findViewById(R.id.cropImageView);
        LinearLayout llControlls = root.findViewById(R.id.llControlls);

        // the first required view that the layout lacks
        int missingId;
        // Only the first missing view in this fixed order is reported; if both btnDone and
        // cropImageView are absent, the message names btnDone.
        if (adView == null)
        {
            missingId = R.id.adView;
        }
        else if (btnBack == null)
        {
            missingId = R.id.btnBack;
        }
        else if (btnDone == null)
        {
            missingId = R.id.btnDone;
        }
        else if (btnFlipHorizontal == null)
        {
            missingId = R.id.btnFlipHorizontal;
        }
        else if (btnFlipVertical == null)
        {
            missingId = R.id.btnFlipVertical;
        }
        else if (btnRotateLeft == null)
        {
            missingId = R.id.btnRotateLeft;
        }
        else if (btnRotateRight == null)
        {
            missingId = R.id.btnRotateRight;
        }
        else if (cropView == null)
        {
            missingId = R.id.cropImageView;
        }
        else if (llControlls == null)
        {
            missingId = R.id.llControlls;
        }
        else
        {
            missingId = 0;
        }
        if (missingId != 0)
        {
            String resourceName = root.getResources().getResourceName(missingId);
            // A layout that lacks any of these views fails at startup with the resource name, not
            // later on a null view.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root is cast to ConstraintLayout, so the layout's root element must be one.
        binder = new MainLayoutBinding((ConstraintLayout) root, adView, btnBack, btnDone, btnFlipHorizontal,
                btnFlipVertical, btnRotateLeft, btnRotateRight, cropView, llControlls);
        setContentView(getBinding().root);

        cropImageView = findViewById(R.id.cropImageView);

        // Source and options both come from this nested bundle; without it, both stay null.
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        sourceUri = bundle == null ? null : bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        options = bundle == null ? null : bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");

        // Loading is skipped when state is being restored, and also when the uri is null or
        // Uri.EMPTY.
        if (savedInstanceState == null)
        {
            if (sourceUri != null && !sourceUri.equals(Uri.EMPTY))
            {
                if (cropImageView != null)
                {
                    cropImageView.setImageUriAsync(sourceUri);
                }
            }
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            // A null or empty activityTitle falls back to the default crop title string.
            CharSequence title = (options == null || options.activityTitle == null || options.activityTitle.length() <= 0 ? getResources().getString(R.string.crop_image_activity_title)
                    : options.activityTitle);
                    ab.setTitle ( title );
            ab.setDisplayHomeAsUpEnabled(true);

        }


        // All six buttons share this activity as their listener, and onClick tells them apart by
        // id.
        getBinding().btnBack.setOnClickListener(this);
        getBinding().btnDone.setOnClickListener(this);
        getBinding().btnFlipHorizontal.setOnClickListener(this);
        getBinding().btnFlipVertical.setOnClickListener(this);
        getBinding().btnRotateLeft.setOnClickListener(this);
        getBinding().btnRotateRight.setOnClickListener(this);

    }




    /**
     * Menu items mirror the toolbar buttons: crop, rotate either way by options.rotationDegrees,
     * and flip, each consuming the event. Home shows the same confirm-then-cancel dialog as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.crop_image_menu_crop)
        {
            cropAndSave();
            return true;
        }
        else if (item.getItemId() == R.id.crop_image_menu_rotate_left)
        {
            rotateImage(0 - options.rotationDegrees);
            return true;
        }
        else if (item.getItemId() == R.id.crop_image_menu_rotate_right)
        {
            rotateImage(options.rotationDegrees);
            return true;
        }
        else if (item.getItemId() == R.id.crop_image_menu_flip_horizontally)
        {
            if (cropImageView != null)
            {
                cropImageView.flipImageHorizontally ();
            }
            return true;
        }
        else if (item.getItemId() == R.id.crop_image_menu_flip_vertically)
        {
            if (cropImageView != null)
            {
                cropImageView.flipImageVertically ();
            }
            return true;
        }
        else if (item.getItemId() == android.R.id.home)
        {
            AppUtils.showConfirmDialog ( this,R.string.alert,R.string.leave_without_saving,new Function0<Unit>(){

                    @Override
                    public Unit invoke()
                    {
                        CropActivity.this.setResult ( RESULT_CANCELED );
                        CropActivity.this.finish ();
                        return Unit.INSTANCE;
                    }

                });
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Listeners are attached only while the activity is started, so completions after onStop are
     * not delivered to this activity.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        if (cropImageView != null)
        {
            cropImageView.setOnSetImageUriCompleteListener(this);
        }
        if (cropImageView != null)
        {
            cropImageView.setOnCropImageCompleteListener(this);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (cropImageView != null)
        {
            cropImageView.setOnSetImageUriCompleteListener(null);
        }
        if (cropImageView != null)
        {
            cropImageView.setOnCropImageCompleteListener(null);
        }
    }

    /**
     * Gives the base class the adView frame from the binding as the place for the banner.
     */
    @Override
    public FrameLayout getBannerContainer()
    {
        return getBinding().adView;
    }

    /**
     * After a successful load, applies the optional initial crop rect and then the initial
     * rotation, where -1 or lower means none. A load error ends the screen through
     * finishWithResult with no output uri and a sample size of 1.
     */
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error)
    {
        if (error == null)
        {
            if (options.initialCropRect != null)
            {

                if (cropImageView != null)
                {

                    cropImageView.setCropRect(options.initialCropRect);
                }
            }
            if (options.initialRotation > -1)
            {

                if (cropImageView != null)
                {

                    cropImageView.setRotatedDegrees(options.initialRotation);
                }
            }
        }
        else
        {
            finishWithResult(null, error, 1);
        }
    }


    /**
     * With noOutputImage set, finishes at once with no uri and no error, so the caller gets
     * RESULT_OK with the crop points, rect and rotation but no saved image. Otherwise the save
     * runs asynchronously and the result arrives through onCropImageComplete.
     */
    public final void cropAndSave()
    {

        if (options.noOutputImage)
        {

            finishWithResult(null, null, 1);
        }
        else
        {
            Uri outputUri = options.outputUri;
            // When there is no usable output uri, a temp file is made in the cache directory with
            // an extension that follows the compress format; any format other than JPEG or PNG
            // gets .webp.
            if (outputUri == null || outputUri.equals(Uri.EMPTY) == true)
            {
                try
                {
                    String ext = (options.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : (options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".webp"));
                    outputUri = Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
                }
                catch (IOException e)
                {
                    // A failure to create the temp file propagates as an unchecked exception, not
                    // as a crop error result.
                    throw new RuntimeException("Failed to create temp file for output image", e);
                }
            }

            if (cropImageView != null)
            {
                cropImageView.saveCroppedImageAsync(outputUri, options.outputCompressFormat, options.outputCompressQuality, options.outputRequestWidth, options.outputRequestHeight, options.outputRequestSizeOptions);
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has assigned binder.
     */
    public final MainLayoutBinding getBinding()
    {
        MainLayoutBinding binding = binder;
        if (binding == null)
        {
            throw new UninitializedPropertyAccessException("lateinit property binder has not been initialized");
        }
        return binding;
    }
}
