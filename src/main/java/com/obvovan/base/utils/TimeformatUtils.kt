package com.obvovan.base.utils

import com.obvovan.base.billing.VipBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates for the VIP and money-detail screens, in the device's time zone.
 *
 * The VIP end date is the purchase time plus the period of the product bought: the VipBean whose googlepid equals
 * the purchase's productId names it in its googlepid, or failing that in its title, e.g. "vip_week" or "週會員" is
 * 7 days, "vip_month" or "月會員" one month, "3個月" three months, "季" 3 months, "半年" 6 months, "年" one year. A
 * product that is not in the list, or names no period (the permanent item), gives "".
 */
object TimeformatUtils {
    private const val DATE_PATTERN = "yyyy-MM-dd"
    private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    private class Period(val field: Int, val amount: Int)

    // Checked in this order: "半年" before "年", and every unit may carry a count in front ("3month", "12 個月").
    private val PERIODS: List<Pair<Regex, Period>> = listOf(
        "half[ _-]?year|半年" to Period(Calendar.MONTH, 6),
        "quarter|季" to Period(Calendar.MONTH, 3),
        "year|annual|年" to Period(Calendar.YEAR, 1),
        "month|月" to Period(Calendar.MONTH, 1),
        "week|週|周" to Period(Calendar.DAY_OF_MONTH, 7),
        "day|天|日" to Period(Calendar.DAY_OF_MONTH, 1),
    ).map { (unit, period) -> Regex("(?:(\\d+)[\\s_-]*[個个]?)?(?:$unit)") to period }

    /** The VIP end date as "yyyy-MM-dd" (profile screen). */
    fun getVipDate(productId: String?, goods: List<VipBean>, purchaseTime: Long): String {
        val bean = goods.firstOrNull { it.googlepid == productId } ?: return ""
        val period = periodOf(bean) ?: return ""
        val end = Calendar.getInstance()
        end.timeInMillis = purchaseTime
        end.add(period.field, period.amount)
        return SimpleDateFormat(DATE_PATTERN, Locale.US).format(end.time)
    }

    /** The VIP end date for the VIP screen: the same date and format as [getVipDate]. */
    fun getVipDate1(productId: String?, items: List<VipBean>, purchaseTime: Long): String {
        return getVipDate(productId, items, purchaseTime)
    }

    /** A time stamp in ms as "yyyy-MM-dd HH:mm:ss", the form of the server's createtime. */
    fun stampToDate(ms: Long): String = SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(Date(ms))

    private fun periodOf(bean: VipBean): Period? {
        for (name in listOfNotNull(bean.googlepid, bean.title)) {
            val text = name.lowercase(Locale.ROOT)
            for ((regex, period) in PERIODS) {
                val match = regex.find(text) ?: continue
                val count = match.groupValues[1].toIntOrNull()?.takeIf { it > 0 } ?: 1
                return Period(period.field, period.amount * count)
            }
        }
        return null
    }
}
