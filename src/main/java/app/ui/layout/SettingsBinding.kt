package app.ui.layout

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of R.layout.fragment_image_select, as ImageSelectFragment looks them up (its comment tells
 * which button each field holds). The root (viewGroupTag) and the title are looked up but never
 * read again, so they are not kept.
 */
class SettingsBinding(
    viewGroupTag: LinearLayout,
    val progressBar: LinearLayoutCompat,
    val yesBtn: TextView,
    val noBtn: TextView,
    val row1: LinearLayoutCompat,
    val row2: LinearLayoutCompat?,
    val row3: LinearLayoutCompat,
    val row4: LinearLayoutCompat,
    val root: ConstraintLayout,
    val icon: ImageView,
    val footer: View,
    title: TextView
)
