package app.toggle

import android.view.View
import com.savvyapps.togglebuttonlayout.Toggle
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout
import com.minovan.sticky.R

class ToggleClickListener(val toggleLayout: ToggleButtonLayout) : View.OnClickListener {

    override fun onClick(view: View) {

        // The view's tag must hold a Toggle; any other tag value throws ClassCastException here.
        val toggle = view.getTag(R.id.tb_toggle_id) as Toggle

        // Captured before the layout call so the guard checks the state from before the click.
        val toggleWasChecked = toggle.isChecked

        // Check if we are allowed to toggle off or if we are toggling it on
        if (toggleLayout.allowDeselection || !toggleWasChecked) {

            toggleLayout.setToggled(toggle.id, !toggle.isChecked)

            toggleLayout.onToggledListener?.invoke(toggleLayout, toggle, toggle.isChecked);
        }
    }
}
