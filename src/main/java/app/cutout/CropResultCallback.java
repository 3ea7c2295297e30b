package app.cutout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.minovan.sticky.backgroundRemover.CutOutActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

/**
 * Receives the cropper result and either loads the cropped image, reports an error, or cancels the
 * editor.
 */
public final class CropResultCallback implements ActivityResultCallback {
    public final CutOutActivity activity;

    public CropResultCallback(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object it) {
        CutOutActivity cutOutActivity = this.activity;
        int resultCode = ((ActivityResult) it).getResultCode();
        Intent data = ((ActivityResult) it).getData();

        CropImageView.CropResult result = null;
        if (data != null) {
            result = (app.crop.image.data.CropOutcome) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        }

        // -1 is RESULT_OK. The cropped image is read back from its URI through the content
        // resolver.
        if (resultCode == -1) {
            Uri imageUri = result.getUri();
            try {
                Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(cutOutActivity.getContentResolver(), imageUri);
                cutOutActivity.drawView.setBitmap(imageBitmap);
            } catch (IOException e) {
                // Failures while decoding go to the same error handler as cropper errors.
                cutOutActivity.handleError(e);
            }

        } else if (resultCode == 204) {
            // The cropper reports its own error result code
            final Exception error = result.getError();
            cutOutActivity.handleError(error);

        }
        else {
            // Any other code, such as a cancelled crop, closes the editor with RESULT_CANCELED.
            cutOutActivity.setResult(0);
            cutOutActivity.finish();
        }
    }
}
