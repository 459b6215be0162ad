/*
 * Holds a dotted version of up to 1024 numbers, exposing major, minor and patch and comparing,
 * hashing and printing it. Missing parts read as -1.
 */
package app.version2

/**
 * compatibility version
 *  numbers: meant to denote version, with major, minor and patch
 */
abstract class BinaryVersion
constructor(vararg numbers: Int) {

    val versionNumbers: IntArray = numbers

    // For example, BinaryVersion(2) has minor -1 and patch -1.
    val major: Int = numbers.getOrElse(0) { -1 }
    val minor: Int = numbers.getOrElse(1) { -1 }
    val patch: Int = numbers.getOrElse(2) { -1 }
    val extraNumbers: List<Int> = when {
        numbers.size > 3 -> {
            if (numbers.size > 1024) throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")

            numbers.toList().subList(3, numbers.size)
        }

        else -> emptyList()
    }

    fun isAtLeast(
        major: Int,
        minor: Int,
        patch: Int
    ): Boolean {

        // The first differing part decides: 1.4.2 is at least 1.3.9 because 4 > 3, while 2 is not
        // at least 2.0.0 because its minor is -1.
        if (this.major > major)
            return true

        if (this.major < major)
            return false

        if (this.minor > minor)
            return true

        if (this.minor < minor)
            return false

        return this.patch >= patch

    }

    final override fun equals(other: Any?): Boolean {

        // Different subclasses never compare equal, even when their numbers match.
        if (other == null || javaClass != other.javaClass)
            return false

        other as BinaryVersion

        if (major != other.major)
            return false

        if (minor != other.minor)
            return false

        if (patch != other.patch)
            return false

        if (extraNumbers != other.extraNumbers) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = major
        // Because of +=, each step computes result*32 + part: for 1.2, that is 1 + 31 + 2 = 34.
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }


    final override fun toString(): String {

        val numbers = mutableListOf<Int>()

        for (element in versionNumbers) {

            // For example, (1, -1, 3) prints "1".
            if (element == -1)
                break

            numbers.add(element)
        }

        if (numbers.isEmpty())
            return "unknown"

        return numbers.joinToString(".")
    }


}
