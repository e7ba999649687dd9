package com.google.android.gms.internal.measurement;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view-binding helper under the name the shrinker gave it. */
public final class g3_2 {
    private g3_2() {
    }

    /** The child view with this id, or null. */
    public static View m(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
