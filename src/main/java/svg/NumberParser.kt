package svg

/**
 * Reads one SVG number (sign, digits, fraction, exponent) from a string; [pos] is left after it.
 */
class NumberParser {
    var pos = 0

    /** The number starting at [start], or NaN (pos unchanged) when none starts there. */
    fun parse(input: String, start: Int, end: Int): Float {
        var i = start
        if (i < end && (input[i] == '+' || input[i] == '-')) i++
        val digitsStart = i
        while (i < end && input[i].isDigit()) i++
        var hasDigits = i > digitsStart
        if (i < end && input[i] == '.') {
            i++
            val fractionStart = i
            while (i < end && input[i].isDigit()) i++
            hasDigits = hasDigits || i > fractionStart
        }
        if (!hasDigits) return Float.NaN
        if (i < end && (input[i] == 'e' || input[i] == 'E')) {
            var j = i + 1
            if (j < end && (input[j] == '+' || input[j] == '-')) j++
            val expStart = j
            while (j < end && input[j].isDigit()) j++
            if (j > expStart) i = j
        }
        return try {
            val value = input.substring(start, i).toFloat()
            pos = i
            value
        } catch (e: NumberFormatException) {
            Float.NaN
        }
    }
}
