/*
 * Holds a single path string set at construction, with no accessor.
 */
package briridor.apps.cambi;

public class StoragePath {
    private String path;

    public StoragePath(String path) {
        this.path = path;
    }
}
