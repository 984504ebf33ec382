package com.pelmetra.core.util

import java.math.BigDecimal
import java.math.RoundingMode

object ArithUtil {

    /**
     * v1 / v2 rounded half-up to scale decimal places, e.g. div(1234.0, 100.0, 2) = 12.34.
     */
    @JvmStatic
    fun div(v1: Double, v2: Double, scale: Int): Double {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * div for an amount the server sends as text, e.g. "250".
     */
    @JvmStatic
    fun div(v1: String, v2: Double, scale: Int): Double = div(v1.toDouble(), v2, scale)
}
