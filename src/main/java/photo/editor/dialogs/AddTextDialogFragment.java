/*
 * Shows a full-screen dialog where the user types text and picks its color, outline color and
 * font, with a live outlined preview. newInstance packs the starting values into arguments and
 * shows the fragment. onViewCreated reads them back, wires the widgets, and routes each color pick
 * to either the text or the outline according to colorTargetIsText. Pressing done hides the
 * keyboard, dismisses, and passes the text with the current colors and font to OnTextDoneListener.
 */
package photo.editor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;
import com.minovan.sticky.R;

import ja.burhanrashid52.photoeditor.custom.TextViewOutline;

import java.util.ArrayList;

public class AddTextDialogFragment extends androidx.fragment.app.DialogFragment {

    public static final String TAG = AddTextDialogFragment.class.getSimpleName();
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    private static final String EXTRA_OUTLINE_COLOR_CODE = "extra_outline_color_code";
    private static final String EXTRA_FONT = "extra_font";

    /**
     * Thirteen font resource ids, filled by an instance-initializer block inside an anonymous
     * ArrayList subclass, so the list exists as soon as the fragment is constructed.
     */
    public ArrayList<Integer> fontResIds = new ArrayList<Integer>() {{
        add(R.font.abrilfatface_regular);
        add(R.font.acme_regular);
        add(R.font.akronim_regular);
        add(R.font.alfaslabone_regular);
        add(R.font.architectsdaughter_regular);
        add(R.font.bebasneue_regular);
        add(R.font.bowlby_one);
        add(R.font.courgette_regular);
        add(R.font.ephesis_regular);
        add(R.font.imfellenglishsc_regular);
        add(R.font.italianno_regular);
        add(R.font.patrickhand_regular);
        add(R.font.pressstart2p_regular);
    }};

    // Add text listener
    public OnTextDoneListener listener;

    // When this is true, we apply user color changes to the text. Else, we apply them to the text outline.
    public boolean colorTargetIsText = true;

    /**
     * Starts from the color argument and, while the text is the color target, changes on each
     * pick; it is the value sent to the listener on done.
     */
    public int textColor;
    public int outlineColor;
    public int fontId;

    public EditText editText;
    public InputMethodManager inputMethodManager;
    public ImageButton doneButton;
    public ImageButton fontButton;
    public TextViewOutline outlinedTextView;
    public ToggleButtonLayout sourceToggle;

    /**
     * The fragment is shown before it is returned, so the caller sets listener on the result
     * afterwards; that is enough because listener is read only when done is clicked.
     */
    public static AddTextDialogFragment newInstance(androidx.appcompat.app.AppCompatActivity activity, String inputText, int colorCode, int outlineColorCode, int font) {

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_INPUT_TEXT, inputText);
        bundle.putInt(EXTRA_COLOR_CODE, colorCode);
        bundle.putInt(EXTRA_OUTLINE_COLOR_CODE, outlineColorCode);
        bundle.putInt(EXTRA_FONT, font);

        AddTextDialogFragment fragment = new AddTextDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the dialog window fill the screen, and the
            // transparent window background leaves only the inflated layout visible.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editText = view.findViewById(R.id.add_text_edit_text);
        // The input method service is kept in a field because both the forced keyboard display
        // below and the done handler use it.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        doneButton = view.findViewById(R.id.add_text_done_tv);
        outlinedTextView = view.findViewById(R.id.tvName);
        fontButton = view.findViewById(R.id.btnFont);
        // The font button handler gets this fragment rather than single views, so whatever it
        // changes goes through this fragment's public fields.
        fontButton.setOnClickListener(new FontButtonListener(this));


        RecyclerView addTextColorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);
        addTextColorPickerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        addTextColorPickerRecyclerView.setHasFixedSize(true);

        // Our colorPicker adapter
        ColorAdapter colorAdapter = new ColorAdapter(getActivity());
        textColor = getArguments().getInt(EXTRA_COLOR_CODE);
        // The adapter's selection is seeded with the incoming text color before any toggle or
        // pick, so the list starts out showing the text's color.
        colorAdapter.selectedColor = textColor;

        sourceToggle = view.findViewById(R.id.sourceToggle);
        // The toggle handler is given both this fragment and the color adapter, so switching
        // between text and outline can act on colorTargetIsText and on the adapter's selection.
        sourceToggle.setOnToggledListener(new TextSourceToggleListener(this, colorAdapter));
        // The dialog opens with the text item toggled on, which agrees with colorTargetIsText
        // starting as true.
        sourceToggle.setToggled(R.id.menu_text, true);

        colorAdapter.colorSelectListener = new ColorAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(final int color) {

                //  If we are editing text...
                if (colorTargetIsText) {

                    // Use white if there is no color value set on this item.
                    textColor = (color == 0) ? androidx.core.content.ContextCompat.getColor(getContext(), R.color.white) : color;

                    editText.setTextColor(textColor);

                // Else, we are editing text outline.
                } else {
                    // Unlike the text branch, a 0 here is stored and applied as it is, with no
                    // white fallback; for example, picking an item with no color sets outlineColor
                    // to 0, while the same pick with text as the target sets textColor to white.
                    outlineColor = color;
                    outlinedTextView.setOutlineColor(color);
                }
            }
        };

        addTextColorPickerRecyclerView.setAdapter(colorAdapter);

        // Make a direct connection from the input text box to the text preview box.
        String inputText = getArguments().getString(EXTRA_INPUT_TEXT);
        editText.setText(inputText);
        outlinedTextView.setText(inputText);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the input, including each deleted character, is copied into the
                // preview, so the two always show the same string.
                outlinedTextView.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //Ignore
            }
        });

        outlineColor = getArguments().getInt(EXTRA_OUTLINE_COLOR_CODE);
        fontId = getArguments().getInt(EXTRA_FONT);

        // The font is loaded from the resource id in the arguments and applied to both the input
        // box and the preview so they look alike.
        Typeface tf = androidx.core.content.res.ResourcesCompat.getFont(getContext(), fontId);
        editText.setTypeface(tf);
        outlinedTextView.setTypeface(tf);
        outlinedTextView.setOutlineColor(outlineColor);

        // Applied after the adapter is set up, so the input box uses the argument color even if no
        // pick has happened yet.
        editText.setTextColor(textColor);

        // Opens the keyboard as the dialog appears, so the user can type at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dismiss();
                // The text is read after dismiss(); the editText field still refers to the view,
                // so its contents are still there.
                String inputText = editText.getText().toString();

                // Empty input sends nothing to the listener, but the keyboard is still hidden and
                // dismiss() still runs.
                if (!TextUtils.isEmpty(inputText) && listener != null) {
                    // textColor is the resolved value, so a text pick with color 0 arrives here as
                    // white.
                    listener.onTextDone(inputText, textColor, outlineColor, fontId);
                }
            }
        });

    }

    /**
     * Implemented by the caller; it receives the final text, both colors and the font resource id
     * in a single call.
     */
    public interface OnTextDoneListener {
        void onTextDone(String text, int textColor, int outlineColor, int fontId);
    }
}
