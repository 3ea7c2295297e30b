/*
 * Applies a picked swatch colour to the photo editor's current shape through the EditImageActivity
 * that serves as the shape dialog's listener.
 */
package photo.editor.dialogs;

import com.burhanrashid52.photoediting.EditImageActivity;

/**
 * Gives the editor of the shape dialog's listener the picked shape colour.
 */
public final class ShapeColorClickListener implements ColorAdapter.ColorSelectListener {

    public final ShapeDialogFragment fragment;

    public ShapeColorClickListener(ShapeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int color) {
        // With no listener the colour is dropped; otherwise the listener must be an
        // EditImageActivity or the cast throws ClassCastException.
        if (fragment.listener != null) {
            EditImageActivity activity = (EditImageActivity) fragment.listener;
            activity.photoEditor.setShape(activity.shapeBuilder.withShapeColor(color));
        }
    }
}
