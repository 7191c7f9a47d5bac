/*
 * On each pass of its loop, records one file's bin path against its original folder. It then calls
 * moveFiles on the mover's whole list into the recycle bin with action "move".
 */
package app.files;

import app.photos.util.StorageUtils;

import java.io.File;

public class MoveTask implements Runnable {
    public final FileMover mover;

    public MoveTask(FileMover mover) {
        this.mover = mover;
    }

    @Override
    public void run() {
        for (int i = 0; i < mover.files.size(); i++) {
            File original = new File(mover.files.get(i).getPath());
            File dest = new File(StorageUtils.recyclerBinDir + "/", original.getName());
            mover.prefs.recordMove(dest.getPath(), original.getParent());
            mover.moveFiles(mover.files, StorageUtils.recyclerBinDir + "/", "move");
        }
    }
}
