/*
 * Cycles the text dialog's font through fragment.fontResIds on each click and applies the new
 * typeface to both the edit box and the outlined preview, keeping them in step.
 */
package photo.editor.dialogs;

import android.graphics.Typeface;
import android.view.View;

/**
 * Steps the text dialog to the next font of its list, for the input box and the preview alike.
 */
public final class FontButtonListener implements View.OnClickListener {

    public final AddTextDialogFragment fragment;

    public FontButtonListener(AddTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A font not in the list (index -1) steps to the first one.
        int next = (fragment.fontResIds.indexOf(fragment.fontId) + 1) % fragment.fontResIds.size();
        fragment.fontId = fragment.fontResIds.get(next);
        Typeface tf = androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), fragment.fontId);
        fragment.editText.setTypeface(tf);
        fragment.outlinedTextView.setTypeface(tf);
    }
}
