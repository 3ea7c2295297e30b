/*
 * Shows a bottom sheet of image actions and passes each tap on to the host through Listener.
 * onAttach takes the host as the Listener when it implements that interface, and onDetach clears
 * it again. onViewCreated builds a SettingsBinding from the inflated layout and wires every action
 * button to its Listener call followed by dismiss. If imagePath names an existing file, it loads
 * that file into the preview and shows the controls. Each time the dialog is shown, it is forced
 * to the expanded state.
 */
package app.elvatia

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.engine.DiskCacheStrategy
import b.l.a.AppStatics

import app.ui.layout.SettingsBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.minovan.sticky.R

import java.io.File

/**
 * imagePath is optional. When it is null or names a missing file, the preview stays empty and the
 * controls keep the visibility set by the layout.
 */
class ImageSelectFragment(val imagePath:String?=null) : BottomSheetDialogFragment() {

    /**
     * This is null until the fragment is attached to a host that implements Listener. Every click
     * handler calls it with a safe call, so without a listener a tap only dismisses the sheet.
     */
    private var listener: Listener?=null

    /**
     * Each method matches one button in the sheet, and the sheet is dismissed right after the call
     * returns.
     */
    interface Listener {
        fun onCameraClick()
        fun onGalleryClick()
        fun onGalleryVideoClick()
        fun onGifClick()
        fun onLibraryClick()
        fun onDeleteClick()
        fun onDuplicateClick()
    }




    /**
     * The dialog uses a transparent bottom sheet theme and can be cancelled by tapping outside it.
     * BottomSheetShowListener expands it when it is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.MyTransparentBottomSheetDialogTheme)
            .apply {
                setCanceledOnTouchOutside(true)
                setOnShowListener(BottomSheetShowListener)
            }
    }

    /**
     * Both onAttach overloads assign the listener with as?, so a host that does not implement
     * Listener leaves it null instead of throwing.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Verify that the host activity implements the callback interface
        listener = activity as? Listener
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Verify that the host activity implements the callback interface
        listener = context as? Listener
    }

    // The onCreateView method is called when Fragment should create its View object hierarchy,
    // either dynamically or via XML layout inflation.
    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_image_select, parent, false)
    }

    /**
     * Finds the standard design_bottom_sheet container and sets it to STATE_EXPANDED, so the whole
     * sheet is visible at once instead of opening at its peek height. The !! throws if the dialog
     * has no such container.
     */
    private val BottomSheetShowListener =
        DialogInterface.OnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binder:SettingsBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The root view must be a LinearLayout or the cast throws ClassCastException.
        binder=SettingsBinding(rootView = view as LinearLayout,
            cameraButton = findRequiredView<LinearLayoutCompat>(R.id.btnCamera),
            deleteButton = findRequiredView<TextView>(R.id.btnDelete),
            duplicateButton = findRequiredView<TextView>(R.id.btnDuplicate),
            galleryButton = findRequiredView<LinearLayoutCompat>(R.id.btnGal),
            galleryVideoButton=findRequiredView<LinearLayoutCompat>(R.id.btnGalVideo),
            gifButton=findRequiredView<LinearLayoutCompat>(R.id.btnGif),
            libraryButton = findRequiredView<LinearLayoutCompat>(R.id.btnLibrary),
            controls = findRequiredView<ConstraintLayout>(R.id.controls),
            preview = findRequiredView<ImageView>(R.id.imgDisplay),
            outerView = view,
            title = findRequiredView<TextView>(R.id.textView2)
        )
        // Tapping the preview image or the root view closes the sheet without calling the
        // listener.
        binder.preview.apply {
            setOnClickListener(View.OnClickListener { dismiss() })
        }
        binder.outerView.apply {
            setOnClickListener(View.OnClickListener { dismiss() })
        }
        // Each action calls the listener before dismissing, so the host handles the choice while
        // the fragment is still attached.
        binder.cameraButton.apply {
            setOnClickListener(View.OnClickListener {
                listener?.onCameraClick()
                dismiss() })
        }
        binder.deleteButton.apply {
            setOnClickListener(View.OnClickListener {
                listener?.onDeleteClick()
                dismiss() })
        }
        binder.galleryButton.apply {
            setOnClickListener(View.OnClickListener {
                listener?.onGalleryClick()
                dismiss() })
        }
       // The safe call skips wiring this button when galleryVideoButton is null.
       binder.galleryVideoButton?.apply {
            setOnClickListener(View.OnClickListener {
                listener?.onGalleryVideoClick()
                dismiss() })
        }
        binder.gifButton.apply {
            setOnClickListener(View.OnClickListener {
                listener?.onGifClick()
                dismiss() })
        }
        binder.libraryButton.apply {
            setOnClickListener(View.OnClickListener {
                listener?.onLibraryClick()
                dismiss() })
        }

        binder.duplicateButton.apply {
            setOnClickListener(View.OnClickListener {
                listener?.onDuplicateClick()

                dismiss() })
        }
        // The image is loaded only when the file exists on disk. The load caches on disk but skips
        // the memory cache, and the controls are made visible only in this case.
        imagePath?.let {
            val file = File(imagePath)
            if (file.exists()) {
                AppStatics.glideWith(requireContext()).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .into(binder.preview)
                binder.controls.visibility = View.VISIBLE
            }
        }

    }
}
