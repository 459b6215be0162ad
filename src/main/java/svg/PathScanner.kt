package svg

/**
 * Walks the "d" attribute of an SVG path: numbers and arc flags separated by white space and
 * commas. A read that finds nothing gives NaN (or null for a flag); the checked reads pass a NaN or
 * null from the read before them on, so one test at the end of a command covers all its arguments.
 */
class PathScanner(val kind: Int) {
    var position = 0
    var length = 0
    var numberParser = NumberParser()
    var input: Any? = null

    private val text: String
        get() = input as String

    fun skipWhitespace() {
        while (position < length && text[position].isWhitespace()) position++
    }

    fun skipCommaWhitespace() {
        skipWhitespace()
        if (position < length && text[position] == ',') {
            position++
            skipWhitespace()
        }
    }

    fun nextFloat(): Float {
        val value = numberParser.parse(text, position, length)
        if (!value.isNaN()) position = numberParser.pos
        return value
    }

    fun checkedNextFloat(previous: Float): Float {
        if (previous.isNaN()) return Float.NaN
        skipCommaWhitespace()
        return nextFloat()
    }

    private fun nextFlag(): Boolean? {
        if (position >= length) return null
        val c = text[position]
        if (c != '0' && c != '1') return null
        position++
        return c == '1'
    }

    fun checkedNextFlag(previous: Float): Boolean? {
        if (previous.isNaN()) return null
        skipCommaWhitespace()
        return nextFlag()
    }

    fun checkedNextFlag(previous: Boolean?): Boolean? {
        if (previous == null) return null
        skipCommaWhitespace()
        return nextFlag()
    }
}
