package app.tasks;

/**
 * One step in the editor's undo history: execute() applies it (again, on redo), revert() takes
 * it back, getData() is the value it replaced. revert() runs onComplete() unless a step says
 * otherwise.
 */
public interface Action {
    void execute();

    Object getData();

    void onComplete();

    default void revert() {
        onComplete();
    }
}
