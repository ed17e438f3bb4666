/*
 * Links the end of the load started by FilterCallback.loadFilters to RecordScreen.onFiltersLoaded
 * for that callback's screen.
 */
package app.editor;

import app.main.listener.TaskCallback;

public class CompletionCallback implements TaskCallback {
    public final FilterCallback filterCallback;

    public CompletionCallback(FilterCallback callback) {
        this.filterCallback = callback;
    }

    public void onComplete() {
        RecordScreen.onFiltersLoaded(this.filterCallback.recordScreen);
    }
}
