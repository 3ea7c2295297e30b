/*
 * Shows a bottom sheet with a three-column grid of sticker drawables. setupDialog inflates the
 * content itself, makes the sheet's container transparent, and dismisses the fragment once the
 * sheet is swiped hidden. Tapping a grid cell decodes that drawable into a bitmap and adds it to
 * the editor through the listener, which is cast to EditImageActivity. The sheet closes after
 * every tap, whether or not a listener is set.
 */
package photo.editor.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.burhanrashid52.photoediting.EditImageActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.minovan.sticky.R;

public class StickerDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public StickerListener listener;

    public interface StickerListener {

    }


    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // The inflated view's parent is the sheet container, and the BottomSheetBehavior lives on
        // that container's CoordinatorLayout params, so the lookup has to go through getParent().
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // A warning is logged every time the sheet is set up, because the callbacks below
            // are replaced rather than added.
            // Replace all of the sheet's callbacks with ours.
            // If no callback is set, the sheet is left with no callbacks at all.
            bottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView rvEmoji = contentView.findViewById(R.id.rvEmoji);

        // Three columns over the 48 ids gives 16 rows, so id position p appears in row p / 3 and
        // column p % 3.
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvEmoji.setAdapter(new StickerAdapter());

    }

    /**
     * Set by a field initializer, so the callback already exists when setupDialog reads it.
     */
    public BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Hiding the sheet only moves the view, so dismiss() is called to also remove the
                // fragment and its dialog.
                StickerDialogFragment.this.dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    public class StickerAdapter extends RecyclerView.Adapter {

        /**
         * Array order is grid order, read three per row; for example, the first row shows
         * docuration_1, docuration_2 and docuration_39, and the ids from 39 to 49 fill the third
         * column of the first 11 rows.
         */
        public int[] drawableIds = {
                R.drawable.docuration_1,
                R.drawable.docuration_2,
                R.drawable.docuration_39,
                R.drawable.docuration_3,
                R.drawable.docuration_4,
                R.drawable.docuration_40,
                R.drawable.docuration_5,
                R.drawable.docuration_6,
                R.drawable.docuration_41,
                R.drawable.docuration_7,
                R.drawable.docuration_9,
                R.drawable.docuration_42,
                R.drawable.docuration_10,
                R.drawable.docuration_11,
                R.drawable.docuration_43,
                R.drawable.docuration_12,
                R.drawable.docuration_13,
                R.drawable.docuration_44,
                R.drawable.docuration_14,
                R.drawable.docuration_15,
                R.drawable.docuration_45,
                R.drawable.docuration_16,
                R.drawable.docuration_17,
                R.drawable.docuration_46,
                R.drawable.docuration_18,
                R.drawable.docuration_19,
                R.drawable.docuration_47,
                R.drawable.docuration_20,
                R.drawable.docuration_21,
                R.drawable.docuration_48,
                R.drawable.docuration_22,
                R.drawable.docuration_23,
                R.drawable.docuration_49,
                R.drawable.docuration_24,
                R.drawable.docuration_25,
                R.drawable.docuration_26,
                R.drawable.docuration_27,
                R.drawable.docuration_28,
                R.drawable.docuration_29,
                R.drawable.docuration_30,
                R.drawable.docuration_31,
                R.drawable.docuration_32,
                R.drawable.docuration_33,
                R.drawable.docuration_34,
                R.drawable.docuration_35,
                R.drawable.docuration_36,
                R.drawable.docuration_37,
                R.drawable.docuration_38
        };

        @Override
        public int getItemCount() {
            // The grid size comes only from the array length, so adding or removing an id changes
            // the row count with no other edits.
            return drawableIds.length;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            /**
             * The click handler is attached once, when the holder is created, rather than on each
             * bind, so it finds its sticker through the holder's current adapter position instead
             * of a saved index.
             */
            public StickerViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The bitmap is decoded at tap time from the drawable at index getAdapterPosition(),
                            // not taken from the ImageView.
                            Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), drawableIds[getAdapterPosition()]);
                            // The listener must be an EditImageActivity; any other StickerListener
                            // fails this cast.
                            // Add the sticker to the editor.
                            ((EditImageActivity) listener).photoEditor.addImage(stickerBitmap);
                        }

                        // Runs whether or not listener is set, so tapping any sticker always
                        // closes the sheet.
                        StickerDialogFragment.this.dismiss();
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Every holder comes from onCreateViewHolder, which builds only StickerViewHolder
            // instances, so this cast matches what the adapter creates.
            StickerViewHolder stickerHolder = (StickerViewHolder) holder;
            stickerHolder.imageView.setImageResource(drawableIds[position]);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the RecyclerView can measure the row
            // with the grid's layout params and add it itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
            return new StickerViewHolder(itemView);
        }
    }
}
