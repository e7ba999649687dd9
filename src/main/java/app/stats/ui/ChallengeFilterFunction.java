/*
 * Provides shared one-argument functions whose behaviour is chosen by the integer kind passed at
 * construction. Kinds 0 and 1 test a challenge (placeholder description, or disabled after having
 * been enabled), and kinds 2 and 3 test whether a bundle or category has no entries; these four
 * return a Boolean. Kind 4 accepts a JSON response only when its status is 200, and kind 5 accepts
 * a throwable; both return Unit. Instances hold only their kind, so the static fields can be
 * shared freely.
 */
package app.stats.ui;

import com.welbelix.standartstats.util.helpers.RequestHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import kotlin.Unit;

public final class ChallengeFilterFunction extends Lambda implements Function1 {
    public static final ChallengeFilterFunction IS_PLACEHOLDER = new ChallengeFilterFunction(0);
    public static final ChallengeFilterFunction IS_PENDING = new ChallengeFilterFunction(1);
    public static final ChallengeFilterFunction IS_EMPTY_BUNDLE = new ChallengeFilterFunction(2);
    public static final ChallengeFilterFunction IS_EMPTY_CATEGORY = new ChallengeFilterFunction(3);
    public static final ChallengeFilterFunction CHECK_STATUS = new ChallengeFilterFunction(4);
    public static final ChallengeFilterFunction IGNORE_ERROR = new ChallengeFilterFunction(5);
    /* The same functions under the names the challenge list builder and MapView use. */
    public static final ChallengeFilterFunction challengeFilter = IS_PLACEHOLDER;
    public static final ChallengeFilterFunction challengeCleanupFilter = IS_PENDING;
    public static final ChallengeFilterFunction bundleFilter = IS_EMPTY_BUNDLE;
    public static final ChallengeFilterFunction categoryFilter = IS_EMPTY_CATEGORY;
    public static final ChallengeFilterFunction jsonStatusFilter = CHECK_STATUS;
    public static final ChallengeFilterFunction throwableHandler = IGNORE_ERROR;
    /**
     * Selects the branch in both invoke and matchesChallenge; invoke treats any value other than 0
     * to 4 like 5, and matchesChallenge treats any value other than 0 like 1.
     */
    public final int kind;

    public ChallengeFilterFunction(int kind) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.kind = kind;
    }

    /**
     * Kind 0 matches placeholder names; every other kind matches disabled challenges that have an
     * enabled date, that is, challenges that were enabled and are no longer.
     */
    public final Boolean matchesChallenge(Challenge challenge) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(challenge, "challenge");
                String description = challenge.description;
                // Exact, case-sensitive comparison with the two literals; areEqual returns false
                // for a null description instead of throwing.
                return Intrinsics.areEqual(description, "[Ph]") || Intrinsics.areEqual(description, "Placeholder");
            default:
                Intrinsics.checkNotNullParameter(challenge, "challenge");
                // For example, enabled false with wasEnabled true gives true, while any enabled
                // challenge gives false.
                return !challenge.enabled && challenge.wasEnabled;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            boolean empty = false;
            switch (kind) {
                case 0:
                    return matchesChallenge((Challenge) obj);
                case 1:
                    // Same call as kind 0; matchesChallenge reads kind again and takes its other
                    // branch.
                    return matchesChallenge((Challenge) obj);
                case 2:
                    ChallengeBundle challengeBundle = (ChallengeBundle) obj;
                    Intrinsics.checkNotNullParameter(challengeBundle, "bundle");
                    if (challengeBundle.challenges.size() == 0) {
                        empty = true;
                    }
                    return Boolean.valueOf(empty);
                case 3:
                    CategoryItem categoryItem = (CategoryItem) obj;
                    Intrinsics.checkNotNullParameter(categoryItem, "it");
                    if (categoryItem.bundles.size() == 0) {
                        empty = true;
                    }
                    return Boolean.valueOf(empty);
                case 4:
                    JSONObject json = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(json, "json");
                    // A missing or non-numeric status makes getInt throw JSONException; any status
                    // other than 200, such as 404, throws ResponseCodeException instead of
                    // returning Unit.
                    if (json.getInt("status") == 200) {
                        return Unit.INSTANCE;
                    }
                    throw new RequestHelper.ResponseCodeException();
                default:
                    Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (such as the JSON read above) through invoke() unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the original throwable is thrown as is; the
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
