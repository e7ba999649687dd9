package io.ktor.utils.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The shrinker merged Kotlin's null checks with the app's file helpers under this name. The file
 * helpers work on paths relative to {@link #a}, the app's files directory, which App sets once.
 */
public final class r0_2 {
    /** The app's files directory. */
    public static String a;

    private r0_2() {
    }

    public static void h(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void i(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** Reads a file of the files directory as text. */
    public static String Q(String name) throws IOException {
        return new String(Files.readAllBytes(new File(a, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Writes text to a file of the files directory, making its folders; null when that fails. */
    public static Object j0(String name, String text) {
        File file = new File(a, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return null;
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean K(String name) {
        return new File(a, name).exists();
    }

    public static void t(String name) {
        new File(a, name).delete();
    }

    /** Offers a file of the files directory's "public" folder to other apps (ACTION_SEND through the app's FileProvider). */
    public static void a0(android.app.Activity activity, File file) {
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(android.content.Intent.createChooser(intent, null));
    }
}
