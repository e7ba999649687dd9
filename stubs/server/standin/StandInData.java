/*
 * Stand-in for the outside game-data and account services, used by tests and the start command.
 *
 * Reads the stand-in's data set (the JSON files of stubs/data). Looked up, in order: the folder in
 * the system property "standin.data", the test classpath under /stub-data/, then ./stubs/data.
 * Each file has a top-level "_about" key saying what it is; it is removed before anything is served.
 * Strings {{date+N}}, {{iso+N}} and {{rot+N}} (N may be negative) are replaced at answer time by the
 * UTC day N days from today, as yyyy-MM-dd, yyyy-MM-dd'T'00:00:00.000'Z' and
 * yyyy-MM-dd 00:00:00+0000 (the shop rotation format), so dates stay current.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StandInData {

    private static final Pattern TOKEN = Pattern.compile("\\{\\{(date|iso|rot)([+-]\\d+)\\}\\}");

    private final Path folder;
    private final Map<String, String> texts = new ConcurrentHashMap<>();

    StandInData(Path folder) {
        this.folder = folder;
        // fail at start, not at the first request, when the data set cannot be found
        text("items.json");
    }

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    /** The data file parsed as an object, dates filled in, "_about" removed; a fresh copy each call. */
    Map<String, Object> load(String name) {
        Map<String, Object> root = Json.obj(Json.parse(fillDates(text(name))));
        if (root == null) {
            throw new IllegalStateException("stand-in data " + name + " is not a JSON object");
        }
        root.remove("_about");
        return root;
    }

    static String fillDates(String text) {
        Matcher m = TOKEN.matcher(text);
        StringBuilder sb = new StringBuilder();
        LocalDate today = today();
        while (m.find()) {
            LocalDate day = today.plusDays(Long.parseLong(m.group(2)));
            String value;
            switch (m.group(1)) {
                case "date":
                    value = day.toString();
                    break;
                case "iso":
                    value = day + "T00:00:00.000Z";
                    break;
                default:
                    value = day + " 00:00:00+0000";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private String text(String name) {
        return texts.computeIfAbsent(name, this::read);
    }

    private String read(String name) {
        try {
            if (folder != null) {
                return Files.readString(folder.resolve(name), StandardCharsets.UTF_8);
            }
            String property = System.getProperty("standin.data");
            if (property != null && !property.isEmpty()) {
                return Files.readString(Paths.get(property).resolve(name), StandardCharsets.UTF_8);
            }
            try (InputStream in = StandInData.class.getResourceAsStream("/stub-data/" + name)) {
                if (in != null) {
                    return readAll(in);
                }
            }
            Path local = Paths.get("stubs", "data", name);
            if (Files.exists(local)) {
                return Files.readString(local, StandardCharsets.UTF_8);
            }
            throw new IllegalStateException("stand-in data " + name + " not found (set -Dstandin.data=<folder>,"
                    + " put stubs/data on the classpath as stub-data/, or run from the project folder)");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
