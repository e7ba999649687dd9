package util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's file helpers. They work on paths relative to {@link #internalPath}, the app's files
 * directory, which App sets once.
 */
public final class InternalFiles {
    /** The app's files directory. */
    public static String internalPath;

    private InternalFiles() {
    }

    /** Reads a file of the files directory as text. */
    public static String readText(String name) throws IOException {
        // A missing file throws an IOException. Bytes are decoded as UTF-8.
        return new String(Files.readAllBytes(new File(internalPath, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Writes text to a file of the files directory, making its folders; null when that fails. */
    public static Object writeText(String name, String text) {
        // internalPath must be set first; with a null parent, File resolves name on its own,
        // relative to the process directory.
        File file = new File(internalPath, name);
        File parent = file.getParentFile();
        // Folders are made only when the parent isn't already a directory; null if they can't be
        // made.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return null;
        try {
            // Creates the file, or truncates and overwrites an existing one.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean exists(String name) {
        return new File(internalPath, name).exists();
    }

    public static void delete(String name) {
        // The result is ignored, so a missing file is not an error.
        new File(internalPath, name).delete();
    }

    /** Offers a file of the files directory's "public" folder to other apps (ACTION_SEND through the app's FileProvider). */
    public static void share(android.app.Activity activity, File file) {
        // Throws IllegalArgumentException for a file outside the provider's configured paths. The
        // authority must match the manifest's.
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(android.content.Intent.createChooser(intent, null));
    }
}
