/*
 * Updates FileMover's progress views for one finished index. Example: index 1 of 4 shows "50.0%",
 * sets the bar to 2 and shows "2/4".
 */
package app.files;

public class MoveProgressUpdater implements Runnable {
    public final FileMover mover;
    public final int index;

    public MoveProgressUpdater(FileMover mover, int index) {
        this.mover = mover;
        this.index = index;
    }

    @Override
    public void run() {
        float pct = (float) (index + 1) / mover.files.size() * 100;
        String txt = (index + 1) + "/" + mover.files.size();
        mover.percentText.setText(pct + "%");
        mover.progressBar.setProgress(index + 1);
        mover.countText.setText(txt);
    }
}
