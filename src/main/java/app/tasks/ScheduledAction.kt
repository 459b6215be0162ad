/*
 * Wraps two callbacks and an Int as an Action. execute runs primaryAction, onComplete runs
 * secondaryAction, and getData returns data. Every kind behaves the same.
 */
package app.tasks

class ScheduledAction(
    val primaryAction: () -> Any?,
    val secondaryAction: () -> Any?,
    val data: Int?,
    val kind: Int
) : Action {
    override fun execute() {
        when (kind) {
            0 -> primaryAction.invoke()
            1 -> primaryAction.invoke()
            else -> primaryAction.invoke()
        }
    }

    override fun getData(): Any? {
        return when (kind) {
            // getData throws when data is null, whatever the kind.
            0 -> data!!
            1 -> data!!
            else -> data!!
        }
    }

    override fun onComplete() {
        when (kind) {
            0 -> secondaryAction.invoke()
            1 -> secondaryAction.invoke()
            else -> secondaryAction.invoke()
        }
    }
}
