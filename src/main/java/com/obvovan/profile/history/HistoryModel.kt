/*
 * Carries the loaded history rows, null until set, plus a total.
 */
package com.obvovan.profile.history

import com.obvovan.base.dto.BaseVideoInfo
import me.goldze.mvvmhabit.base.BaseModel

class HistoryModel : BaseModel() {
    var rows: ArrayList<BaseVideoInfo>? = null
    var total: Int = 0
}
