/*
 * Mutable holder for a single ViewModelStore reference.
 */
package app.tasks;

import androidx.lifecycle.ViewModelStore;

public final class StoreHolder {
    public ViewModelStore store;
}
