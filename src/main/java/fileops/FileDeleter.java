/*
 * Static wrappers over File.delete and File.exists, reporting results as booleans.
 */
package fileops;

import java.io.File;

public class FileDeleter {
    public static boolean delete(File file) {
        return file.delete();
    }

    public static boolean exists(File file) {
        return file.exists();
    }
}
