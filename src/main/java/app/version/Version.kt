/*
 * Declares the version constant 1.0.7; the companion init also builds a Version with no numbers.
 */
package app.version

import app.version2.BinaryVersion

class Version (vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object{
        val VERSION = Version(1,0,7)

        init {
            Version()
        }
    }
}
