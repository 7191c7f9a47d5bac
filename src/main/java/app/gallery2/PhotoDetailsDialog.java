/*
 * Shows an AlertDialog with a file's name, path, size, last-modified date, pixel resolution and
 * EXIF rotation, all read fresh from the path each time showDetails runs. getResolution and
 * formatSize supply two of these fields, and the close button dismisses the dialog stored in the
 * dialog field. showDetails needs an instance made with the two-argument constructor, because it
 * inflates its layout through context.
 */
package app.gallery2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aleezy.photogallery.lyricalvideomaker.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;

public class PhotoDetailsDialog  {

    public View detailsView;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public String filePath;
    public Context context;


    public void showDetails() {
        // context must be non-null here; the path-only constructor leaves it unset, so on such an
        // instance only getResolution and formatSize can be used.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        detailsView = inflater.inflate(R.layout.item_photo_details, null);
        dialogBuilder = new AlertDialog.Builder(context).setView(detailsView);

        TextView name = detailsView.findViewById(R.id.name);
        TextView size = detailsView.findViewById(R.id.size);
        TextView date = detailsView.findViewById(R.id.date);
        TextView resolution = detailsView.findViewById(R.id.resolution);
        TextView location = detailsView.findViewById(R.id.location);
        TextView orientation = detailsView.findViewById(R.id.orientation);
        Button close = detailsView.findViewById(R.id.close);

        File file = new File(filePath);
        // For a missing file, lastModified and length both give 0, so the date shows the epoch and
        // the size shows "0.00 Kb".
        Date lastModDate = new Date(file.lastModified());

        try {
            name.setText(file.getName());
            location.setText(filePath);
            size.setText(formatSize(file.length()));
            date.setText(lastModDate.toString());
            resolution.setText(getResolution());

            // orientationText stays null for normal, flipped or unreadable orientation, so that field is left
            // blank.
            String orientationText = null;
            try {
                ExifInterface exif = new ExifInterface(filePath);
                // A file with no orientation tag reads as ORIENTATION_NORMAL, which no case
                // matches.
                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_UNDEFINED:
                        orientationText = "undefine";
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        orientationText = "90 Degree";
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        orientationText = "180 Degree";
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        orientationText = "270 Degree";
                        break;
                }

            } catch (Exception e) {
                // A file that ExifInterface cannot open is logged here, and the other fields set
                // above are kept.
                e.printStackTrace();

            }
            orientation.setText(orientationText);
        } catch (NullPointerException nullPointerException) {
        }


        // The listener reads the dialog field only when clicked, which is after the create call
        // below has set it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = dialogBuilder.create();
        dialog.show();

        // The window is fetched after show(), when the dialog has one; clearing its background
        // leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public PhotoDetailsDialog(String filePath, Context context) {
        this.filePath = filePath;
        this.context = context;
    }

    public PhotoDetailsDialog(String filePath) {
        this.filePath = filePath;
    }

    public String getResolution() {
        try {
            // decodeFile returns null when the file cannot be decoded, and the catch turns that
            // into "undefined". A decodable file is fully loaded only to read its width and
            // height, which are joined by a separator character.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            return bitmap.getWidth() + "\u2A2F" + bitmap.getHeight();
        } catch (NullPointerException e) {
            return "undefined";
        }
    }

    // 1024-based units; sizes from 1024 Gb up give an empty string
    public String formatSize(long bytes) {
        DecimalFormat format = new DecimalFormat("0.00");
        float size = bytes;
        // The thresholds are 1024², 1024³ and 1024⁴ bytes as floats. For example, 1572864 bytes
        // fails the first test and gives 1572864 / 1048576 = 1.5, shown as "1.50 Mb", while 512
        // bytes gives "0.50 Kb".
        if (size < 1.048576E06F) {
            return format.format(size / 1024.0F) + " Kb";
        }
        if (size < 1.0737418E09F) {
            return format.format(size / 1.048576E06F) + " Mb";
        }
        if (size < 1.0995116E12F) {
            return format.format(size / 1.0737418E09F) + " Gb";
        }
        return "";
    }


}
