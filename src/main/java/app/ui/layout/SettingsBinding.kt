package app.ui.layout

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of R.layout.fragment_image_select, as ImageSelectFragment looks them up. The root
 * (rootView) and the title are looked up but never read again, so they are not kept.
 */
class SettingsBinding(
    rootView: LinearLayout,
    val cameraButton: LinearLayoutCompat,
    val deleteButton: TextView,
    val duplicateButton: TextView,
    val galleryButton: LinearLayoutCompat,
    val galleryVideoButton: LinearLayoutCompat?,
    val gifButton: LinearLayoutCompat,
    val libraryButton: LinearLayoutCompat,
    val controls: ConstraintLayout,
    val preview: ImageView,
    val outerView: View,
    title: TextView
)
