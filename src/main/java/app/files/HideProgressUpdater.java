/*
 * Updates FileHider's progress views for one finished file. Example: index 2 of 4 files shows
 * "75.0%", sets the bar to 3 and shows "3/4".
 */
package app.files;

public class HideProgressUpdater implements Runnable {
    public final FileHider hider;
    public final int index;

    public HideProgressUpdater(FileHider hider, int index) {
        this.hider = hider;
        this.index = index;
    }

    @Override
    public void run() {
        float pct = (float) (index + 1) / hider.files.size() * 100;
        String txt = (index + 1) + "/" + hider.files.size();
        hider.percentText.setText(pct + "%");
        hider.progressBar.setProgress(index + 1);
        hider.countText.setText(txt);
    }
}
