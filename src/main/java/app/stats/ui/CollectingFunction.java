/*
 * Adds matching items to the shared target list and reports whether each matched. Kind 0 takes
 * bundles with an empty name and kind 1 takes challenges with an empty description, both returning
 * a Boolean; any other kind adds every string and returns Unit.
 */
package app.stats.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class CollectingFunction extends Lambda implements Function1 {
    public final int kind;
    public final ArrayList target;

    public CollectingFunction(int kind, ArrayList target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean matched = false;
        switch (this.kind) {
            case 0:
                ChallengeBundle bundle = (ChallengeBundle) obj;
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                String name = bundle.bundleName;
                // Only an empty string matches; a name made of spaces is not empty and is left
                // out.
                if (name.length() == 0) {
                    matched = true;
                }
                if (matched) {
                    target.add(bundle);
                }
                return Boolean.valueOf(matched);
            case 1:
                Challenge challenge = (Challenge) obj;
                Intrinsics.checkNotNullParameter(challenge, "challenge");
                String description = challenge.description;
                if (description.length() == 0) {
                    target.add(challenge);
                    matched = true;
                }
                return Boolean.valueOf(matched);
            default:
                // The cast means a non-String argument throws ClassCastException before anything
                // is added.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                target.add(obj);
                return Unit.INSTANCE;
        }
    }
}
