/*
 * Stand-in for the outside game-data and account services, used by tests and the start command.
 *
 * Media answers of the stand-in server: every image URL in its data points back at the server,
 * which answers a generated square PNG of one colour (the colour comes from the image's path, so
 * different images differ; the same path asked as .png or .webp gives the same colour). Video URLs
 * answer a tiny body that nothing decodes. Written by hand with java.util.zip, so no AWT is needed.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Images {

    static final int DEFAULT_SIZE = 64;
    static final int MAX_SIZE = 512;

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Images() {
    }

    static boolean isImagePath(String path) {
        String p = path.toLowerCase();
        // The extension only picks out image paths; the body is always a PNG, whatever format the
        // path names.
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".webp")
                || p.contains("/images/");
    }

    static boolean isVideoPath(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".mp4") || p.endsWith(".m3u8") || p.endsWith(".webm");
    }

    /** Size from a width query value: 1..512, default 64. */
    static int size(String widthParam) {
        if (widthParam == null) {
            return DEFAULT_SIZE;
        }
        try {
            int w = Integer.parseInt(widthParam.trim());
            return Math.max(1, Math.min(MAX_SIZE, w));
        } catch (NumberFormatException e) {
            return DEFAULT_SIZE;
        }
    }

    /** RGB colour of an image path (extension left out). */
    static int colourOf(String path) {
        String key = path;
        int dot = key.lastIndexOf('.');
        int slash = key.lastIndexOf('/');
        if (dot > slash) {
            key = key.substring(0, dot);
        }
        int h = key.hashCode();
        h ^= (h >>> 16);
        h *= 0x45d9f3b;
        h ^= (h >>> 16);
        float hue = ((h & 0xffff) % 360) / 360f;
        float sat = 0.55f + ((h >>> 16) & 0xff) / 255f * 0.4f;
        float val = 0.65f + ((h >>> 24) & 0x7f) / 127f * 0.3f;
        return hsvToRgb(hue, sat, val);
    }

    static byte[] png(String path, int size) {
        int rgb = colourOf(path);
        return CACHE.computeIfAbsent(rgb + "/" + size, k -> encodePng(rgb, size, size));
    }

    /** A tiny MP4 header (an ftyp box only). */
    static byte[] video() {
        byte[] box = new byte[24];
        box[3] = 24;
        System.arraycopy("ftypisom".getBytes(StandardCharsets.US_ASCII), 0, box, 4, 8);
        box[14] = 2;
        System.arraycopy("isommp41".getBytes(StandardCharsets.US_ASCII), 0, box, 16, 8);
        return box;
    }

    private static int hsvToRgb(float h, float s, float v) {
        float r;
        float g;
        float b;
        int i = (int) Math.floor(h * 6);
        float f = h * 6 - i;
        float p = v * (1 - s);
        float q = v * (1 - f * s);
        float t = v * (1 - (1 - f) * s);
        switch (i % 6) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q; break;
        }
        return (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
    }

    static byte[] encodePng(int rgb, int width, int height) {
        byte[] row = new byte[1 + width * 3];
        row[0] = 0; // filter: none
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream(row.length * height);
        for (int y = 0; y < height; y++) {
            raw.write(row, 0, row.length);
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            z.write(buf, 0, n);
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, width);
        putInt(ihdr, 4, height);
        ihdr[8] = 8;  // bit depth
        ihdr[9] = 2;  // colour type: RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
