package app.datepicker;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

/** A fragment that keeps the listeners notified of selection changes. */
public abstract class SelectorFragment<S> extends Fragment {

    /**
     * Listeners are kept in the order they were added, and adding the same listener twice has no
     * effect.
     */
    public final LinkedHashSet<OnSelectionChangedListener<S>> selectionListeners =
            new LinkedHashSet<>();
}
