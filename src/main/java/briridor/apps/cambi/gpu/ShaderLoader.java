/*
 * Builds shader programs from asset files, inlining #include lines recursively and caching each
 * linked program under its vertex and fragment file pair, so repeated requests return the same
 * instance.
 */
package briridor.apps.cambi.gpu;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import ru.sw.common.AssetLoader;

public class ShaderLoader {

    private AssetLoader sourceReader;
    /**
     * Keyed as "vertex & fragment"; entries are never removed.
     */
    private Map<String, ShaderProgram> programs = new HashMap<>();

    public ShaderLoader(AssetLoader sourceReader) {
        this.sourceReader = sourceReader;
    }

    // Replaces every #include "file" line with the resolved source of that file
    public String resolveIncludes(String path) {
        String source = sourceReader.readAssetText(path);
        // The loop walks the lines as first read while source is rewritten, and replace swaps
        // every occurrence of the same include line at once.
        for (String line : source.split("\n")) {
            if (line.startsWith("#include")) {
                String[] parts = line.split(" ");
                // e.g. #include "common.glsl" splits on spaces into "\"common.glsl\"", and
                // removing quotes gives common.glsl, passed as is to the asset reader; only lines
                // starting with #include at column 0 match.
                String file = parts[1].replace("\"", "");
                source = source.replace(line, "\n" + resolveIncludes(file) + "\n");
            }
        }
        return source;
    }

    public ShaderProgram loadProgram(String vertexFile, String fragmentFile) {
        // Shaders compile only when this pair is not cached, and callers that share a cached
        // program also share its texture-unit counter.
        String key = vertexFile + " & " + fragmentFile;
        ShaderProgram program = programs.get(key);
        
        if (program != null) {
            Log.d("ShaderLoader", "shader program already loaded before: " + key);
        } else {
            VertexShader vertex = new VertexShader(resolveIncludes(vertexFile));
            FragmentShader fragment = new FragmentShader(resolveIncludes(fragmentFile));

            program = new ShaderProgram(vertex, fragment);
            programs.put(key, program);
        }
        return program;
    }
}
