/*
 * Stores each colour the ColorAdapter reports into a mutable int ref, so any holder of the same
 * ref can read the latest pick later; each selection overwrites the one before.
 */
package app.settings;

import kotlin.jvm.internal.Ref;

import photo.editor.dialogs.ColorAdapter;

/**
 * Writes the colour picked in the colour adapter into the shared ref.
 */
public final class SelectionListener implements ColorAdapter.ColorSelectListener {
    public final Ref.IntRef selectedColor;

    public SelectionListener(Ref.IntRef selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onColorSelected(int color) {
        selectedColor.element = color;
    }
}
