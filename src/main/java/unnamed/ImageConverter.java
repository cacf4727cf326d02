/*
 * Converts each pixel with integer arithmetic whose channels are clamped to 18 bits and then
 * shifted down to 8.
 */
package unnamed;

/**
 * Converts a camera preview frame (NV21: width x height luma bytes, then interleaved V/U at half
 * resolution) to ARGB pixels for Bitmap.createBitmap.
 */
public final class ImageConverter {

    private ImageConverter() {
    }

    public static int[] toArgbPixels(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int luma = Math.max((nv21[y * width + x] & 0xff) - 16, 0);
                // x & ~1 picks the even start of the V/U pair that two neighbouring pixels share:
                // x of 4 and x of 5 both read uvRow + 4.
                int uvIndex = uvRow + (x & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                int y1192 = 1192 * luma;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // Each shift keeps bits 10-17, the top 8 bits of the 18-bit value; for example, a
                // luma byte of 16 with chroma bytes of 128 gives 0xff000000.
                argb[y * width + x] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 262143);
    }
}
