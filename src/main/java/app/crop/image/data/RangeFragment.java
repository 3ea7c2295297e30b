/*
 * Carries the crop screen's options between activities as a Parcelable with public, mutable fields
 * whose defaults are set where they are declared. The no-argument constructor keeps those
 * defaults. The Parcel constructor and writeToParcel must walk the fields in the same order for a
 * round trip to work. CREATOR is what Android calls to rebuild the object.
 */
package app.crop.image.data;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The crop options CropActivity reads from "CROP_IMAGE_EXTRA_OPTIONS" in its
 * "CROP_IMAGE_EXTRA_BUNDLE": rotation step, title, initial crop rect and rotation, and how the
 * cropped image is written.
 */
public class RangeFragment implements Parcelable {

    public int rotationDegrees = 90;
    public CharSequence activityTitle = "";
    public Rect initialCropRect;
    public int initialRotation = -1;
    public boolean noOutputImage;
    public Uri outputUri = Uri.EMPTY;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;

    public RangeFragment() {
    }

    protected RangeFragment(Parcel in) {
        rotationDegrees = in.readInt();
        // TextUtils.CHAR_SEQUENCE_CREATOR is the reader that pairs with TextUtils.writeToParcel,
        // which writes the title.
        activityTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        initialCropRect = in.readParcelable(Rect.class.getClassLoader());
        initialRotation = in.readInt();
        // The boolean travels as one byte written as 1 or 0; the read treats any non-zero byte as
        // true.
        noOutputImage = in.readByte() != 0;
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        // The format is stored by enum name and read back with valueOf, which throws
        // IllegalArgumentException on a name the enum does not have.
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        // The size option is stored by ordinal and read back by indexing values(), so both sides
        // depend on the enum's declaration order. For example, ordinal 0 reads back as the first
        // constant.
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rotationDegrees);
        TextUtils.writeToParcel(activityTitle, dest, flags);
        dest.writeParcelable(initialCropRect, flags);
        dest.writeInt(initialRotation);
        dest.writeByte((byte) (noOutputImage ? 1 : 0));
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RangeFragment> CREATOR = new Creator<RangeFragment>() {
        @Override
        public RangeFragment createFromParcel(Parcel in) {
            return new RangeFragment(in);
        }

        @Override
        public RangeFragment[] newArray(int size) {
            return new RangeFragment[size];
        }
    };
}
