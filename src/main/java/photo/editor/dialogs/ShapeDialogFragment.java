/*
 * Shows a bottom sheet with a color list, opacity and size seek bars, and a shape radio group.
 * Changes to either seek bar are applied straight to the editor by casting listener to
 * EditImageActivity and passing an updated shapeBuilder to photoEditor.setShape. Radio and color
 * choices go to separate handler objects that receive this fragment. If listener is null, seek bar
 * changes are dropped.
 */
package photo.editor.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.burhanrashid52.photoediting.EditImageActivity;
import com.minovan.sticky.R;

public class ShapeDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    public ShapeListener listener;

    /**
     * Has no methods, so it only marks the object assigned to listener; the seek bar code below
     * also casts that object to EditImageActivity.
     */
    public interface ShapeListener {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_shapes_dialog, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        final RecyclerView shapeColors = view.findViewById(R.id.shapeColors);


        final SeekBar shapeOpacity = view.findViewById(R.id.shapeOpacity);


        final SeekBar shapeSize = view.findViewById(R.id.shapeSize);

        final RadioGroup shapeRadioGroup = view.findViewById(R.id.shapeRadioGroup);
        shapeRadioGroup.setOnCheckedChangeListener(new ShapeRadioListener(this));

        shapeOpacity.setOnSeekBarChangeListener(this);
        shapeSize.setOnSeekBarChangeListener(this);


        shapeColors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        shapeColors.setHasFixedSize(true);

        final ColorAdapter colorAdapter = new ColorAdapter(getActivity());
        colorAdapter.colorSelectListener = new ShapeColorClickListener(this);
        shapeColors.setAdapter(colorAdapter);

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both seek bars share this fragment as their listener, so the view id decides which shape
        // property changes; fromUser is not checked, so programmatic progress changes are applied
        // too.
        switch (seekBar.getId()) {

            case R.id.shapeOpacity:
                if (listener != null) {
                    EditImageActivity activity = (EditImageActivity) listener;
                    // The builder returned by withShapeOpacity is passed straight back to
                    // setShape, so the editor's shape takes the new opacity without the other
                    // settings being rebuilt; for example, progress 40 becomes
                    // withShapeOpacity(40).
                    activity.photoEditor.setShape(activity.shapeBuilder.withShapeOpacity(progress));
                }
                break;

            case R.id.shapeSize:
                if (listener != null) {
                    EditImageActivity activity = (EditImageActivity) listener;
                    activity.photoEditor.setShape(activity.shapeBuilder.withShapeSize(progress));
                }
                break;

        }

    }

    /**
     * Left empty because SeekBar.OnSeekBarChangeListener requires it; all work happens in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


}
