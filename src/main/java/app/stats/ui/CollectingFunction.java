package app.stats.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Single-argument function that appends matching values to target as a side effect; target is
 * shared with the caller and grows on each match.
 */
public final class CollectingFunction extends Lambda implements Function1 {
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
                Bundle2 bundle2 = (Bundle2) obj;
                Intrinsics.checkNotNullParameter(bundle2, "bundle");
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
                Intrinsics.checkNotNullParameter(challenge, "challenge");
                String str2 = challenge.description;
                if (str2.length() == 0) {
                    arrayList.add(challenge);
                    z = true;
                }
                return Boolean.valueOf(z);
            // Any other kind appends every string unconditionally.
            default:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                arrayList.add(obj);
                return Unit.INSTANCE;
        }
    }
}
