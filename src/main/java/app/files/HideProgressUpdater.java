package app.files;

public class HideProgressUpdater implements Runnable {
    public final FileHider fh;
    public final int index;

    public HideProgressUpdater(FileHider fh, int index) {
        this.fh = fh;
        this.index = index;
    }

    @Override
    public void run() {
        // The float cast avoids integer division: index 1 of 4 gives 50.0, shown as "50.0%".
        float pct = (float) (index + 1) / fh.files.size() * 100;
        String txt = (index + 1) + "/" + fh.files.size();
        fh.percentText.setText(pct + "%");
        fh.progressBar.setProgress(index + 1);
        fh.countText.setText(txt);
    }
}
