/*
 * Parses OBJ text in one pass, line by line. Position ("v") and texture ("vt") lines fill local
 * lookup tables, and each face ("f") line expands its corner references into flat floats appended
 * to the caller's lists. A face can only use positions and texture coordinates read before it.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a 3D model in the OBJ text format (the car model the route SDK draws): each face's corners
 * are written out in order, their positions (x, y, z) to one list and their texture coordinates
 * (u, v) to the other.
 */
public final class ObjModelReader {

    private ObjModelReader() {
    }

    /**
     * Both output lists are appended to and never cleared, so results add to whatever the caller
     * passed in.
     */
    public static void parse(InputStream in, List<Float> vertices, List<Float> textureCoordinates) throws IOException {
        List<float[]> positions = new ArrayList<>();
        List<float[]> textures = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // A blank line splits to a single empty string, and the length check below skips
                // it.
                String[] parts = line.trim().split("\\s+");
                if (parts.length < 2) {
                    continue;
                }
                if ("v".equals(parts[0]) && parts.length >= 4) {
                    positions.add(new float[]{Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])});
                } else if ("vt".equals(parts[0]) && parts.length >= 3) {
                    textures.add(new float[]{Float.parseFloat(parts[1]), Float.parseFloat(parts[2])});
                } else if ("f".equals(parts[0])) {
                    // Corners are written in the order listed, with no triangulation: a
                    // four-corner face adds twelve position floats.
                    for (int i = 1; i < parts.length; i++) {
                        String[] indices = parts[i].split("/");
                        // Indices are 1-based, so corner "3/2" reads positions[2] and textures[1].
                        // A negative index, or one naming a line not yet read, throws
                        // IndexOutOfBoundsException.
                        float[] position = positions.get(Integer.parseInt(indices[0]) - 1);
                        vertices.add(position[0]);
                        vertices.add(position[1]);
                        vertices.add(position[2]);
                        // For "5//2" the middle part is empty, so this corner adds a position but
                        // no texture pair.
                        if (indices.length > 1 && !indices[1].isEmpty()) {
                            float[] texture = textures.get(Integer.parseInt(indices[1]) - 1);
                            textureCoordinates.add(texture[0]);
                            textureCoordinates.add(texture[1]);
                        }
                    }
                }
            }
        } finally {
            // Closing the reader also closes in, even when parsing throws.
            reader.close();
        }
    }
}
