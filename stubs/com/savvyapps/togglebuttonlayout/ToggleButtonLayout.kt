// Stand-in for ToggleButtonLayout (com.savvyapps:togglebuttonlayout, not served here): a row with one
// button per Toggle, read from the menu resource named by the layout's app:menu attribute. Each
// button holds its Toggle as the tag R.id.tb_toggle_id and is clicked through the app's
// ToggleClickListener (the library's click handler).
package com.savvyapps.togglebuttonlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MenuInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupMenu
import app.toggle.ToggleClickListener
import com.minovan.sticky.R

class ToggleButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Whether a checked toggle is unchecked by clicking it again (app:allowDeselection). */
    var allowDeselection: Boolean = true

    var onToggledListener: ((toggleButtonLayout: ToggleButtonLayout, toggle: Toggle, selected: Boolean) -> Unit)? = null

    private val toggles: MutableList<Toggle> = mutableListOf()

    init {
        orientation = HORIZONTAL
        var menuId = 0
        if (attrs != null) {
            // Only attributes written on the tag are read, matched by name in any namespace;
            // values from a style or theme are ignored, whereas the library resolves them through
            // styled attributes.
            for (i in 0 until attrs.attributeCount) {
                when (attrs.getAttributeName(i)) {
                    "menu" -> menuId = attrs.getAttributeResourceValue(i, 0)
                    "allowDeselection" -> allowDeselection = attrs.getAttributeBooleanValue(i, true)
                }
            }
        }
        if (menuId != 0) {
            val menu = PopupMenu(context, this).menu
            MenuInflater(context).inflate(menuId, menu)
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                addToggle(Toggle(item.itemId, item.icon, item.title))
            }
        }
    }

    private fun addToggle(toggle: Toggle) {
        toggles.add(toggle)
        val button = Button(context)
        button.id = toggle.id
        button.text = toggle.title
        button.setCompoundDrawablesWithIntrinsicBounds(null, toggle.icon, null, null)
        button.setTag(R.id.tb_toggle_id, toggle)
        button.setOnClickListener(ToggleClickListener(this))
        addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        showState(toggle)
    }

    /** Checks or unchecks the toggle with this id; checking it unchecks the others. */
    fun setToggled(toggleId: Int, toggled: Boolean) {
        for (toggle in toggles) {
            if (toggle.id == toggleId) {
                toggle.isChecked = toggled
                showState(toggle)
            } else if (toggled && toggle.isChecked) {
                toggle.isChecked = false
                showState(toggle)
            }
        }
    }

    private fun showState(toggle: Toggle) {
        val button = findViewById<Button>(toggle.id) ?: return
        button.isSelected = toggle.isChecked
        button.alpha = if (toggle.isChecked) 1f else 0.5f
    }
}
