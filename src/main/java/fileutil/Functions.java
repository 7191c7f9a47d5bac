/*
 * Shared singleton that copies one file into a target folder, creating the folder first and
 * keeping the source file name.
 */
package fileutil;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies a file into a folder under its own name; the caller deletes the original.
 */
public class Functions {
    private static final Functions instance = new Functions();

    public static Functions getInstance() {
        return instance;
    }

    public void copyFile(File src, String destDir, Context context) {
        try {
            // If the folder cannot be made, the copy below throws and the catch runs.
            new File(destDir).mkdirs();
            // REPLACE_EXISTING overwrites a same-named file already in the folder; without it the
            // copy would throw FileAlreadyExistsException.
            Files.copy(src.toPath(), new File(destDir, src.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy leaves no partial file, so the caller keeps the original.
            new File(destDir, src.getName()).delete();
        }
    }
}
