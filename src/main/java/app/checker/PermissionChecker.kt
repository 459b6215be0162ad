package app.checker

/** Tells whether the permission group [code] is granted (MultiTypeAdapter2's picker rows). */
interface PermissionChecker {
    fun isAllowed(code: Int): Boolean
}
