package dialogs

/** androidx AppCompat's dialog and its builder, under the names the screens use. */
typealias AlertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder

typealias AlertDialog = androidx.appcompat.app.AlertDialog
