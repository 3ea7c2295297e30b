/*
 * Receives the result of the crop screen and loads the cropped image into the cutout editor. On
 * RESULT_OK it decodes the image at the returned URI and sets it on the draw view; on result code
 * 204 it passes the cropper's error to the activity's error handler; on any other code it cancels
 * and closes the editor.
 */
package app.cutout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

public final class CropResultCallback implements ActivityResultCallback {
    public final CutOutActivity activity;

    public CropResultCallback(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object it) {
        int resultCode = ((ActivityResult) it).getResultCode();
        Intent data = ((ActivityResult) it).getData();

        CropImageView.CropResult result = null;
        if (data != null) {
            // The extra is cast to CropOutcome and kept as a CropImageView.CropResult; without
            // intent data it stays null.
            result = (app.crop.image.data.CropOutcome) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        }

        // The cropped image is read back from its URI through the content resolver.
        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri = result.getUri();
            try {
                Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);
                activity.drawView.setBitmap(imageBitmap);
            } catch (IOException e) {
                // Read or decode failures from the URI go to the same handler as crop errors.
                activity.handleError(e);
            }

        } else if (resultCode == 204) {
            // The cropper reports its own error result code
            final Exception error = result.getError();
            activity.handleError(error);

        }
        else {
            // Any other code, including a user cancel, closes the editor with RESULT_CANCELED.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
