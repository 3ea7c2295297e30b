// Stand-in for ToggleButtonLayout's Toggle (com.savvyapps:togglebuttonlayout, not served here): one
// toggle of a ToggleButtonLayout, made from a menu item.
package com.savvyapps.togglebuttonlayout

import android.graphics.drawable.Drawable

class Toggle(val id: Int, val icon: Drawable?, val title: CharSequence?) {
    var isChecked: Boolean = false
}
