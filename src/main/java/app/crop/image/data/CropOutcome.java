/*
 * Makes the cropper library's CropResult parcelable, so that a crop result can travel in an intent
 * extra. writeToParcel writes the eight fields in a fixed order. The Parcel constructor reads them
 * back in that same order and feeds them to the superclass constructor. CREATOR is the entry point
 * Android uses to rebuild the object.
 */
package app.crop.image.data;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The result CropActivity returns under "CROP_IMAGE_EXTRA_RESULT": the crop's uris, error and
 * geometry, carried across activities as a Parcelable.
 */
public class CropOutcome extends CropImageView.CropResult implements Parcelable {

    public CropOutcome(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect, int rotation,
                       Rect wholeImageRect, int sampleSize) {
        super(originalUri, uri, error, cropPoints, cropRect, rotation, wholeImageRect, sampleSize);
    }

    protected CropOutcome(Parcel in) {
        // The read order must match writeToParcel exactly: original uri, uri, error, crop points,
        // crop rect, rotation, whole image rect, sample size. Adding a field means changing both
        // sides in step.
        this(in.readParcelable(Uri.class.getClassLoader()),
                in.readParcelable(Uri.class.getClassLoader()),
                (Exception) in.readSerializable(),
                in.createFloatArray(),
                in.readParcelable(Rect.class.getClassLoader()),
                in.readInt(),
                in.readParcelable(Rect.class.getClassLoader()),
                in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getOriginalUri(), flags);
        dest.writeParcelable(getUri(), flags);
        // The error is written with writeSerializable, so the exception and everything it
        // references must be serializable for the write to succeed.
        dest.writeSerializable(getError());
        dest.writeFloatArray(getCropPoints());
        dest.writeParcelable(getCropRect(), flags);
        dest.writeInt(getRotation());
        dest.writeParcelable(getWholeImageRect(), flags);
        dest.writeInt(getSampleSize());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropOutcome> CREATOR = new Creator<CropOutcome>() {
        @Override
        public CropOutcome createFromParcel(Parcel in) {
            return new CropOutcome(in);
        }

        @Override
        public CropOutcome[] newArray(int size) {
            return new CropOutcome[size];
        }
    };
}
