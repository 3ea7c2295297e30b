/*
 * Loads the image named by the launching intent's data Uri into a PhotoEditorView, wires the text,
 * sticker, shape and save buttons to one PhotoEditor, and on save writes a PNG to the cache dir
 * and finishes with its Uri. The activity is the listener of the dialogs it creates; finished text
 * comes back through onTextDone. All the click handlers use photoEditor, which onCreate builds
 * before wiring them.
 */
package com.burhanrashid52.photoediting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.minovan.sticky.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.settings.AppUtils;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import photo.editor.dialogs.AddTextDialogFragment;
import photo.editor.dialogs.ShapeDialogFragment;
import photo.editor.dialogs.StickerDialogFragment;

/**
 * Edits the image of the intent's data Uri with text, decoration stickers and shapes, and
 * returns the edited image as the result's data Uri (a PNG in the cache dir).
 */
public class EditImageActivity extends AppCompatActivity implements StickerDialogFragment.StickerListener,
        ShapeDialogFragment.ShapeListener, AddTextDialogFragment.OnTextDoneListener {

    public PhotoEditorView photoEditorView;
    public PhotoEditor photoEditor;
    public ShapeBuilder shapeBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);

        photoEditorView = findViewById(R.id.photoEditorView);
        // The Uri is opened through the content resolver, so content and file Uris both work.
        // Try-with-resources closes the stream; on IOException the trace is printed and the editor
        // starts without an image.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            photoEditorView.getSource().setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).build();

        findViewById(R.id.imgText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brush mode is turned off so finger strokes stop drawing shapes while other
                // content is placed.
                photoEditor.setBrushDrawingMode(false);
                // The dialog opens with empty text, white letters, a transparent outline colour
                // (which onTextDone treats as no outline) and the given font.
                AddTextDialogFragment fragment = AddTextDialogFragment.newInstance(EditImageActivity.this, "", Color.WHITE, Color.TRANSPARENT, R.font.abrilfatface_regular);
                fragment.listener = EditImageActivity.this;
            }
        });
        findViewById(R.id.imgSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoEditor.setBrushDrawingMode(false);
                // Brush mode is off here too, for the same reason as for text.
                StickerDialogFragment fragment = new StickerDialogFragment();
                fragment.listener = EditImageActivity.this;
                fragment.show(getSupportFragmentManager(), "StickerDialogFragment");
            }
        });
        findViewById(R.id.imgShape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shapes are drawn with the finger until another tool is chosen.
                shapeBuilder = new ShapeBuilder();
                photoEditor.setBrushDrawingMode(true);
                photoEditor.setShape(shapeBuilder);
                ShapeDialogFragment fragment = new ShapeDialogFragment();
                fragment.listener = EditImageActivity.this;
                fragment.show(getSupportFragmentManager(), "ShapeDialogFragment");
            }
        });
        findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });
    }

    @Override
    public void onTextDone(String text, int textColor, int outlineColor, int fontId) {
        // Example: outlineColor Color.BLACK adds a black shadow of radius 4 at offset (0, 0), a
        // ring around each letter; Color.TRANSPARENT adds none.
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.withTextColor(textColor);
        // ResourcesCompat.getFont throws Resources.NotFoundException if fontId is not a font
        // resource.
        styleBuilder.withTextFont(androidx.core.content.res.ResourcesCompat.getFont(this, fontId));
        // The served editor has no text outline: a shadow in the outline colour draws it.
        if (outlineColor != Color.TRANSPARENT) {
            styleBuilder.withTextShadow(4f, 0f, 0f, outlineColor);
        }
        photoEditor.addText(text, styleBuilder);
    }

    public void saveImage() {
        // The millisecond time in the name gives each save a new file, unless two saves fall in
        // the same millisecond.
        final File file = new File(getCacheDir(), "edited_" + System.currentTimeMillis() + ".png");
        // PNG with transparency enabled keeps the image's see-through areas in the saved file.
        SaveSettings saveSettings = new SaveSettings.Builder()
                .setTransparencyEnabled(true)
                .setCompressFormat(android.graphics.Bitmap.CompressFormat.PNG)
                .build();
        photoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                // The result carries a file Uri of the written path; finishing hands it to the
                // caller.
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(imagePath))));
                finish();
            }

            @Override
            public void onFailure(Exception exception) {
                // On failure only a toast is shown: the activity stays open and no result is set,
                // so the user can try again.
                AppUtils.showToast(EditImageActivity.this, R.string.error_saving_image);
            }
        });
    }
}
