/*
 * Holds the views of the crop screen in final fields set once in the constructor, so the screen's
 * code reaches the buttons, the CropImageView and the llControlls row directly, without repeated
 * lookups.
 */
package app.ui.layout;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The views of R.layout.activity_crop, bound by hand in CropActivity.onCreate.
 */
public final class MainLayoutBinding {
    public final ConstraintLayout root;
    public final FrameLayout adView;
    public final AppCompatImageButton btnBack;
    public final ImageButton btnDone;
    public final MaterialButton btnFlipHorizontal;
    public final MaterialButton btnFlipVertical;
    public final MaterialButton btnRotateLeft;
    public final MaterialButton btnRotateRight;
    public final CropImageView cropImageView;
    public final LinearLayout llControlls;

    /**
     * Only stores its arguments, in the order given; it checks nothing, so a null argument is kept
     * as null.
     */
    public MainLayoutBinding(ConstraintLayout root, FrameLayout adView, AppCompatImageButton btnBack, ImageButton btnDone,
                             MaterialButton btnFlipHorizontal, MaterialButton btnFlipVertical, MaterialButton btnRotateLeft,
                             MaterialButton btnRotateRight, CropImageView cropImageView, LinearLayout llControlls) {
        this.root = root;
        this.adView = adView;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.btnFlipHorizontal = btnFlipHorizontal;
        this.btnFlipVertical = btnFlipVertical;
        this.btnRotateLeft = btnRotateLeft;
        this.btnRotateRight = btnRotateRight;
        this.cropImageView = cropImageView;
        this.llControlls = llControlls;
    }
}
