package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** String and layout helpers that the shrinker outlined under this name. */
public final class b_2 {
    private b_2() {
    }

    /** Inflates a layout with the parent's context. */
    public static View e(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Appends both strings to the builder and returns its text. */
    public static String m(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Appends the number and the closing character to the builder and returns its text. */
    public static String k(StringBuilder builder, int value, char last) {
        return builder.append(value).append(last).toString();
    }

    public static String i(String first, String second) {
        return first + second;
    }
}
