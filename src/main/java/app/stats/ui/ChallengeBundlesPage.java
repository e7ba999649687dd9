package app.stats.ui;

import app.challenge.adapter.BundleAdapter;

/**
 * Bundle list adapter with no behaviour of its own.
 */
public final class ChallengeBundlesPage extends BundleAdapter {
    /** The categories shown, under the name the challenge list builder fills them. */
    public final java.util.ArrayList<Object> getCategories() {
        return getEntries();
    }

    /** The rows shown (category wrappers and their open bundles), under the builder's name. */
    public final java.util.ArrayList<Object> getParentWrappers() {
        return getItems();
    }
}
