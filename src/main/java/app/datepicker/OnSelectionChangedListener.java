package app.datepicker;

/** A listener that is called when a selection changes. */
public interface OnSelectionChangedListener<S> {

    /**
     * Receives the new selection each time it changes.
     */
    void onSelectionChanged(S selection);
}
