/*
 * Drives EditImageActivity through its text, sticker and shape tools under native graphics.
 * openEditor writes a 200x200 blue PNG to the cache folder and starts the editor with its file
 * Uri. The helpers click toolbar buttons, let the main looper run so dialogs and fragments appear,
 * and search the editor's view tree for the views the tools add. The tests count photoEditorView's
 * children before and after an action to tell whether something was added.
 */
package com.burhanrashid52.photoediting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovan.sticky.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import photo.editor.dialogs.AddTextDialogFragment;
import photo.editor.dialogs.ShapeDialogFragment;

/** The photo editor as StickerDisplayActivity opens it on the cut-out's PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    static EditImageActivity openEditor() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cutout.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the written pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).setData(Uri.fromFile(png));
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    static void settle() {
        // Advances the main looper's clock by 100 ms, running posted work due within that window,
        // such as dialog shows and fragment transactions triggered by clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first walk that appends the root and then each matching descendant to found. It
     * returns the same list, so callers can pass a new ArrayList inline.
     */
    static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, found);
        return found;
    }

    /**
     * Opens the text dialog, types the text, taps the swatch at the given position of the dialog's
     * colour picker and presses done, returning the dialog fragment.
     */
    static AddTextDialogFragment enterText(EditImageActivity editor, String text, int swatch) {
        editor.findViewById(R.id.imgText).performClick();
        settle();
        AddTextDialogFragment dialog = (AddTextDialogFragment) editor.getSupportFragmentManager().findFragmentByTag(AddTextDialogFragment.TAG);
        dialog.editText.setText(text);
        RecyclerView colors = dialog.getView().findViewById(R.id.add_text_color_picker_recycler_view);
        colors.findViewHolderForAdapterPosition(swatch).itemView.performClick();
        dialog.doneButton.performClick();
        settle();
        return dialog;
    }

    @Test
    public void enteredTextWithItsColourGoesToTheEditorAndEmptyTextDoesNot() throws Exception {
        EditImageActivity editor = openEditor();
        int before = editor.photoEditorView.getChildCount();

        // Swatch 4 is Color.RED in ColorAdapter's palette, so the added text must come out red.
        enterText(editor, "Meow", 4);
        assertEquals(before + 1, editor.photoEditorView.getChildCount());
        TextView added = null;
        // Searches by content, since the text view may be wrapped inside the added child.
        for (TextView view : find(editor.photoEditorView, TextView.class, new ArrayList<>()))
            if ("Meow".contentEquals(view.getText())) added = view;
        assertNotNull(added);
        assertEquals(Color.RED, added.getCurrentTextColor());

        // Empty text with swatch 2: no child is added, and the dialog is gone from the fragment
        // manager afterwards.
        enterText(editor, "", 2);
        assertEquals(before + 1, editor.photoEditorView.getChildCount());
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag(AddTextDialogFragment.TAG) == null);
    }

    @Test
    public void tappedDecorationStickerIsAddedToTheEditor() throws Exception {
        EditImageActivity editor = openEditor();
        int before = editor.photoEditorView.getChildCount();
        editor.findViewById(R.id.imgSticker).performClick();
        settle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rvEmoji);
        assertEquals(48, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();

        assertEquals(before + 1, editor.photoEditorView.getChildCount());
        // The new view is appended after the existing children, at index before.
        View added = editor.photoEditorView.getChildAt(before);
        boolean hasSticker = false;
        // The added view wraps an ImageView; the sticker counts as shown once one of them holds a
        // bitmap of non-zero width.
        for (ImageView image : find(added, ImageView.class, new ArrayList<>()))
            hasSticker |= image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0;
        assertTrue(hasSticker);
    }

    @Test
    public void shapePanelSlidersSetTheShapesOpacityAndSize() throws Exception {
        EditImageActivity editor = openEditor();
        editor.findViewById(R.id.imgShape).performClick();
        settle();
        // The fragment is found by the tag "ShapeDialogFragment"; its view gives access to the
        // seek bars.
        View panel = ((ShapeDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ShapeDialogFragment")).getView();

        ((SeekBar) panel.findViewById(R.id.shapeOpacity)).setProgress(120);
        ((SeekBar) panel.findViewById(R.id.shapeSize)).setProgress(60);

        // The sliders act on the DrawingView's shape builder, so the values are read back from
        // there: opacity 120 stays an Integer and size 60 becomes 60f.
        ShapeBuilder shape = find(editor.photoEditorView, DrawingView.class, new ArrayList<>()).get(0).getCurrentShapeBuilder();
        assertEquals(Integer.valueOf(120), shape.getShapeOpacity());
        assertEquals(60f, shape.getShapeSize(), 0f);
    }
}
