/*
 * Mutable settings for one profile action row, each starting at an empty default.
 */
package com.obvovan.profile

import com.obvovan.profile.databinding.ItemPrileActionViewBinding

class ProfileItemAction {

    var resId:Int = 0

    var switchButton:Boolean = false

    var profileBinding:ItemPrileActionViewBinding? = null

        var line = false

    var title: String = ""

    /**
     * A no-op by default, so calling it before assignment does nothing.
     */
    var action: () -> Unit = {}
}
