/*
 * Full-screen dialog where the user paints a mosaic or blur effect over an image. originalBitmap
 * must be set before the view is created: it is shown in MosaicView, and a blurred copy becomes
 * the background layer that MosaicAdapter may later replace. Painted strokes live in MosaicView's
 * strokes, undoStack and redoStack, which the undo and redo buttons move between. Save runs
 * SaveMosaicTask, which composites the layers off the main thread, hands the result to the host
 * EditImageActivity and dismisses; onDestroyView then recycles both bitmaps.
 */
package com.example.photogallery.photoeditor.features.mosaic;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.activities.EditImageActivity;

import java.util.Iterator;
import java.util.Objects;

import drawing.BrushDrawingView;
import app.tools.EditMode;
import imaging.BitmapBlur;

public class MosaicDialogFragment extends DialogFragment implements MosaicAdapter.MosaicListener {
    /**
     * Set by the caller before the view is created; recycled in onDestroyView, so it is unusable
     * once the dialog closes.
     */
    public Bitmap originalBitmap;
    /**
     * Background layer under the strokes: a blur of originalBitmap at first, replaced by
     * MosaicAdapter on type 1 or 2 clicks.
     */
    public Bitmap mosaicBitmap;
    public ImageView backgroundView;
    public RecyclerView recyclerView;
    public MosaicView mosaicView;
    public RelativeLayout loadingView;
    public SeekBar mosaicSizeSeekBar;

    /**
     * Must be an EditImageActivity, since onPostExecute casts to it.
     */
    public ActivityHost host;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The dialog exists by this point, so its window can take the animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    public class SaveMosaicTask extends AsyncTask<Void, Void, Bitmap> {

        public void onPreExecute() {
            MosaicDialogFragment.this.setLoading(true);
        }

        public Bitmap doInBackground(Void... voids) {
            MosaicView mosaicView = MosaicDialogFragment.this.mosaicView;
            Bitmap source = MosaicDialogFragment.this.originalBitmap;
            Bitmap background = MosaicDialogFragment.this.mosaicBitmap;
            int width = mosaicView.getWidth();
            int height = mosaicView.getHeight();
            // The top layer is built at the view's size, so strokes recorded in view coordinates
            // line up with it.
            Bitmap mosaic = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mosaic);
            canvas.drawBitmap(source, null, new RectF(0.0f, 0.0f, width, height), null);
            Iterator<BrushDrawingView.MosaicStroke> it = mosaicView.strokes.iterator();
            while (it.hasNext()) {
                BrushDrawingView.MosaicStroke next = it.next();
                // Strokes are drawn in list order, each with its own paint, over the scaled source
                // image.
                canvas.drawPath(next.path, next.paint);
            }
            // Example: a 540x720 view over a 1080x1440 source is scaled up 2x in the steps below,
            // so the output keeps the source resolution.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(result);
            canvas2.drawBitmap(background, null, new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight()), null);
            // Background goes first and the stroked layer on top, so the background shows only
            // where that layer is not opaque.
            canvas2.drawBitmap(mosaic, null, new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight()), null);
            return result;
        }

        public void onPostExecute(Bitmap bitmap) {
            // Touches are re-enabled before dismissing; the result is a new bitmap, so recycling
            // the sources in onDestroyView leaves it intact.
            MosaicDialogFragment.this.setLoading(false);
            ((EditImageActivity) MosaicDialogFragment.this.host).photoEditorView.setImageSource(bitmap);
            ((EditImageActivity) MosaicDialogFragment.this.host).editMode = EditMode.NONE;
            MosaicDialogFragment.this.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The feature must be requested before the window content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View layout = layoutInflater.inflate(R.layout.mosaic_layout, viewGroup, false);


        this.mosaicView = layout.findViewById(R.id.mosaicView);
        this.mosaicView.setImageBitmap(this.originalBitmap);
        // Starts on the blur item, matching the blurred background set below and the adapter's
        // default selectedIndex of 0.
        this.mosaicView.setMosaicItem(new MosaicAdapter.MosaicItem(R.drawable.blue_mosoic, 0, 1));


        this.loadingView = layout.findViewById(R.id.loadingView);
        this.loadingView.setVisibility(View.GONE);


        this.backgroundView = layout.findViewById(R.id.backgroundView);

        // Blurring reads originalBitmap, so it must be non-null here.
        this.mosaicBitmap = BitmapBlur.blur(this.originalBitmap);

        this.backgroundView.setImageBitmap(this.mosaicBitmap);

        SeekBar eraseSize = layout.findViewById(R.id.eraseSize);
        // The erase-size slider is hidden in this dialog.
        eraseSize.setVisibility(View.GONE);

        this.mosaicSizeSeekBar = layout.findViewById(R.id.mosaicSize);
        this.recyclerView = layout.findViewById(R.id.rvMosaic);


        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(new MosaicAdapter(getContext(), this));

        layout.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new save task; setLoading sets the not-touchable flag on the
                // window from getActivity() while it runs.
                new SaveMosaicTask().execute(new Void[0]);
            }
        });


        layout.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MosaicDialogFragment.this.dismiss();
            }
        });


        this.mosaicSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MosaicView mosaicView = MosaicDialogFragment.this.mosaicView;
                Objects.requireNonNull(mosaicView);
                // Releasing the slider resets the in-progress path, turns erase mode off and
                // reapplies both paints with the current strokeWidth.
                mosaicView.path = new Path();
                mosaicView.eraseMode = false;
                mosaicView.erasePaint.setAntiAlias(true);
                mosaicView.erasePaint.setDither(true);
                mosaicView.erasePaint.setStyle(Paint.Style.FILL);
                mosaicView.erasePaint.setStrokeJoin(Paint.Join.ROUND);
                mosaicView.erasePaint.setStrokeCap(Paint.Cap.ROUND);
                mosaicView.erasePaint.setStrokeWidth(mosaicView.strokeWidth);
                // Erase paint ends with a 15 px blurred edge, DST_OUT to clear pixels, and STROKE
                // style, since the later setStyle call wins over FILL.
                mosaicView.erasePaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
                mosaicView.erasePaint.setStrokeWidth(mosaicView.strokeWidth);
                mosaicView.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                mosaicView.erasePaint.setStyle(Paint.Style.STROKE);
                mosaicView.drawPaint.setAntiAlias(true);
                mosaicView.drawPaint.setDither(true);
                mosaicView.drawPaint.setStyle(Paint.Style.FILL);
                mosaicView.drawPaint.setStrokeJoin(Paint.Join.ROUND);
                mosaicView.drawPaint.setStrokeCap(Paint.Cap.ROUND);
                mosaicView.drawPaint.setStrokeWidth(mosaicView.strokeWidth);
                // Draw paint composites normally with SRC_OVER and also ends in STROKE style.
                mosaicView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                mosaicView.drawPaint.setStyle(Paint.Style.STROKE);
                mosaicView.drawPaint.setStrokeWidth(mosaicView.strokeWidth);
                mosaicView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brush size is offset by 25, so progress 0 gives 25 and progress 50 gives 75.
                MosaicDialogFragment.this.mosaicView.setBrushBitmapSize(progress + 25);
            }
        });

        layout.findViewById(R.id.undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MosaicView mosaicView = MosaicDialogFragment.this.mosaicView;
                // Undo moves the newest stroke to redoStack and drops it from strokes; an empty
                // stack does nothing.
                if (!mosaicView.undoStack.empty()) {
                    BrushDrawingView.MosaicStroke stroke = mosaicView.undoStack.pop();
                    mosaicView.redoStack.push(stroke);
                    mosaicView.strokes.remove(stroke);
                    mosaicView.invalidate();
                }
            }
        });

        layout.findViewById(R.id.redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MosaicView mosaicView = MosaicDialogFragment.this.mosaicView;
                if (!mosaicView.redoStack.empty()) {
                    BrushDrawingView.MosaicStroke pop = mosaicView.redoStack.pop();
                    // Redo puts the stroke back on both strokes and undoStack, so it can be undone
                    // again.
                    mosaicView.strokes.push(pop);
                    mosaicView.undoStack.push(pop);
                    mosaicView.invalidate();
                }
            }
        });
        return layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the back press cancel the dialog.
        setCancelable(true);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog exists only after creation, hence the null check.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Window fills the screen with a black backdrop behind the editor.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bitmaps must be non-null here; recycle frees their pixels, so no view may draw them
        // afterwards.
        this.originalBitmap.recycle();
        this.originalBitmap = null;
        this.mosaicBitmap.recycle();
        this.mosaicBitmap = null;
    }

    /**
     * While loading, the activity's window ignores touches and the loading view is shown.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.VISIBLE);
            return;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.loadingView.setVisibility(View.GONE);
    }

    /**
     * Has no methods; the object assigned to host must be an EditImageActivity.
     */
    public interface ActivityHost {
    }
}
