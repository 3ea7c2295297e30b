/*
 * Handles the text dialog's toggle bar and is written as a Kotlin Function3 so it can be passed
 * where the toggle library expects a lambda. Checking the text toggle makes the colour picker edit
 * the text colour. Checking any other toggle makes it edit the outline colour. In both cases the
 * picker's selection moves to that target's current colour.
 */
package photo.editor.dialogs;

import com.minovan.sticky.R;
import com.savvyapps.togglebuttonlayout.Toggle;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Switches the colour picker between the text colour and the outline colour, and shows the
 * colour of the chosen one as selected.
 */
public final class TextSourceToggleListener implements Function3<ToggleButtonLayout, Toggle, Boolean, Unit> {

    public final AddTextDialogFragment fragment;
    public final ColorAdapter colorAdapter;

    public TextSourceToggleListener(AddTextDialogFragment fragment, ColorAdapter colorAdapter) {
        this.fragment = fragment;
        this.colorAdapter = colorAdapter;
    }

    @Override
    public Unit invoke(ToggleButtonLayout layout, Toggle toggle, Boolean selected) {
        // Only a toggle being checked chooses the target; unchecking one keeps the current target.
        if (selected) {
            // Any toggle other than menu_text chooses the outline.
            fragment.colorTargetIsText = toggle.getId() == R.id.menu_text;
            colorAdapter.selectedColor = fragment.colorTargetIsText ? fragment.textColor : fragment.outlineColor;
            // Rebinds the swatches so the thick rim moves to the new target's colour.
            colorAdapter.notifyDataSetChanged();
        }
        // The Kotlin function type needs a return value, and Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    }
}
