/*
 * Maps the checked radio button of the shape dialog to a ShapeType and hands it to the photo
 * editor through the shape builder of the EditImageActivity behind the dialog's listener. Nothing
 * happens when the dialog has no listener.
 */
package photo.editor.dialogs;

import android.widget.RadioGroup;

import com.burhanrashid52.photoediting.EditImageActivity;
import com.minovan.sticky.R;

import ja.burhanrashid52.photoeditor.shape.ShapeType;

/**
 * Gives the editor of the shape dialog's listener the shape type of the checked radio button.
 */
public final class ShapeRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ShapeDialogFragment fragment;

    public ShapeRadioListener(ShapeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (fragment.listener == null) {
            return;
        }
        EditImageActivity activity = (EditImageActivity) fragment.listener;
        ShapeType shapeType;
        // Arrow is constructed anew on each change, while the other types are shared singleton
        // instances.
        if (checkedId == R.id.arrowRadioButton) {
            shapeType = new ShapeType.Arrow();
        } else if (checkedId == R.id.ovalRadioButton) {
            shapeType = ShapeType.Oval.INSTANCE;
        } else if (checkedId == R.id.rectRadioButton) {
            shapeType = ShapeType.Rectangle.INSTANCE;
        } else if (checkedId == R.id.lineRadioButton) {
            shapeType = ShapeType.Line.INSTANCE;
        } else {
            shapeType = ShapeType.Brush.INSTANCE;
        }
        // The activity's shapeBuilder carries the other shape settings together with the new type.
        activity.photoEditor.setShape(activity.shapeBuilder.withShapeType(shapeType));
    }
}
