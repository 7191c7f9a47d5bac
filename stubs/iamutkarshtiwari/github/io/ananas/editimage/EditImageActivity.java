// Stand-in for the ananas image editor (iamutkarshtiwari.github.io.ananas, not served): shows the source image; Save writes it to output_path.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.activity.result.ActivityResultLauncher;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditImageActivity extends Activity {
    public ImageView mainImage;
    public Bitmap mainBitmap;

    public static void start(ActivityResultLauncher<Intent> launcher, Intent intent, Context context) {
        launcher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        mainImage = new ImageView(this);
        mainBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("source_path"));
        mainImage.setImageBitmap(mainBitmap);
        root.addView(save);
        root.addView(mainImage);
        setContentView(root);
    }

    public void save() {
        String out = getIntent().getStringExtra("output_path");
        File file = new File(out);
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            mainBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            finishWith(false);
            return;
        }
        finishWith(true);
    }

    @Override
    public void onBackPressed() {
        finishWith(false);
    }

    private void finishWith(boolean edited) {
        setResult(RESULT_OK, new Intent().putExtra("source_path", getIntent().getStringExtra("source_path"))
                .putExtra("output_path", getIntent().getStringExtra("output_path")).putExtra("is_image_edited", edited));
        finish();
    }
}
