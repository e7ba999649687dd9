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

    public CollectingFunction(int i, ArrayList arrayList) {
        super(1);
        this.kind = i;
        this.target = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        ArrayList arrayList = this.target;
        switch (this.kind) {
            // Empty-named bundles and challenges are collected and reported true; the rest are
            // left out and return false.
            case 0:
                ChallengeBundle bundle2 = (ChallengeBundle) obj;
                r0_2.h("bundle", bundle2);
                String str = bundle2.bundleName;
                if (str.length() == 0) {
                    z = true;
                }
                if (z) {
                    arrayList.add(bundle2);
                }
                return Boolean.valueOf(z);
            case 1:
                Challenge challenge = (Challenge) obj;
                r0_2.h("challenge", challenge);
                String str2 = challenge.description;
                if (str2.length() == 0) {
                    arrayList.add(challenge);
                    z = true;
                }
                return Boolean.valueOf(z);
            // Any other kind appends every string unconditionally.
            default:
                r0_2.h("it", (String) obj);
                arrayList.add(obj);
                return UnitResult.INSTANCE;
        }
    }
}
