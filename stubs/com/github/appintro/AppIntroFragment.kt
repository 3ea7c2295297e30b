// Stand-in for AppIntro's AppIntroFragment (not served here): a slide with a title, an image and a
// description over a background drawable, its view built in code.
package com.github.appintro

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class AppIntroFragment : Fragment() {

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_IMAGE_DRAWABLE = "imageDrawable"
        private const val ARG_BACKGROUND_DRAWABLE = "backgroundDrawable"

        @JvmStatic
        fun newInstance(
            title: CharSequence? = null,
            description: CharSequence? = null,
            imageDrawable: Int = 0,
            backgroundDrawable: Int = 0
        ): AppIntroFragment {
            val args = Bundle()
            args.putCharSequence(ARG_TITLE, title)
            args.putCharSequence(ARG_DESCRIPTION, description)
            args.putInt(ARG_IMAGE_DRAWABLE, imageDrawable)
            args.putInt(ARG_BACKGROUND_DRAWABLE, backgroundDrawable)
            val fragment = AppIntroFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The stub's title, image and description views get no text colour, typeface, size or padding,
     * so they show platform defaults, unlike AppIntro's fragment, which inflates its own styled
     * layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val background = args.getInt(ARG_BACKGROUND_DRAWABLE)
        if (background != 0) {
            layout.setBackgroundResource(background)
        }
        val title = TextView(context)
        title.text = args.getCharSequence(ARG_TITLE)
        title.gravity = Gravity.CENTER
        layout.addView(title)
        val image = args.getInt(ARG_IMAGE_DRAWABLE)
        if (image != 0) {
            val imageView = ImageView(context)
            imageView.setImageResource(image)
            layout.addView(imageView)
        }
        val description = TextView(context)
        description.text = args.getCharSequence(ARG_DESCRIPTION)
        description.gravity = Gravity.CENTER
        layout.addView(description)
        return layout
    }
}
