package app.tasks

/**
 * One step of the editor's undo history: [execute] does it, [onComplete] undoes it, [getData]
 * is the value it was made with.
 */
interface Action {
    fun execute()

    fun getData(): Any?

    fun onComplete()
}
