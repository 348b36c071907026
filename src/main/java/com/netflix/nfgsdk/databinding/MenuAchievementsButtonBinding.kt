package com.netflix.nfgsdk.databinding

import android.view.View
import android.widget.TextView
import com.netflix.nfgsdk.R

/** Binds R.layout.menu_achievements_button, the menu's achievements entry: the [achievementsButton] and its count label. */
class MenuAchievementsButtonBinding private constructor(val achievementsButton: View, val achievementsLabel: TextView) {
    companion object {
        /** Binds the layout whose root is [root] (the include in R.layout.fragment_menu). */
        @JvmStatic
        fun bind(root: View): MenuAchievementsButtonBinding =
            MenuAchievementsButtonBinding(root, root.findViewById(R.id.achievements_label)!!)
    }
}
