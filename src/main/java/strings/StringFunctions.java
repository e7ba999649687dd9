package strings;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's string functions under the name the shrinker gave them. */
public final class StringFunctions {
    private StringFunctions() {
    }

    /** Splits [input] around any of [delimiters] (Kotlin's CharSequence.split). */
    public static List<String> split(CharSequence input, String[] delimiters) {
        return StringsKt.split(input, delimiters, false, 0);
    }
}
