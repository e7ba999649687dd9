package app.stats.ui;

import io.ktor.utils.io.r0_2;

import java.util.ArrayList;

import results.UnitResult;

import functions.Predicate2;

import lambdas.LambdaBase;

/**
 * Single-argument function that appends matching values to target as a side effect; target is
 * shared with the caller and grows on each match.
 */
public final class CollectingFunction extends LambdaBase implements Predicate2 {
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
            // Empty-named bundles and challenges are collected and reported true; the rest are
            // left out and return false.
            case 0:
                ChallengeBundle bundle = (ChallengeBundle) obj;
                r0_2.h("bundle", bundle);
                String name = bundle.bundleName;
                if (name.length() == 0) {
                    matched = true;
                }
                if (matched) {
                    target.add(bundle);
                }
                return Boolean.valueOf(matched);
            case 1:
                Challenge challenge = (Challenge) obj;
                r0_2.h("challenge", challenge);
                String description = challenge.description;
                if (description.length() == 0) {
                    target.add(challenge);
                    matched = true;
                }
                return Boolean.valueOf(matched);
            // Any other kind appends every string unconditionally.
            default:
                r0_2.h("it", (String) obj);
                target.add(obj);
                return UnitResult.INSTANCE;
        }
    }
}
