package com.obvovan.base.utils

import java.math.BigDecimal

object NumberUtils {
    /**
     * Multiplies two decimal strings such as "70.0" and "1" exactly (BigDecimal), so callers can take toInt() of the
     * result. A null, blank or non-numeric operand counts as 0.
     */
    fun multiply(a: String?, b: String?): Number = toDecimal(a).multiply(toDecimal(b))

    private fun toDecimal(value: String?): BigDecimal = value?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
