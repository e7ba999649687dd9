package app.stats.ui;

import app.challenge.adapter.BundleAdapter;

/**
 * Bundle list adapter with no behaviour of its own.
 */
public final class ChallengeBundlesPage extends BundleAdapter {
}
