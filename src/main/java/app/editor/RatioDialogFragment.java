/*
 * Shows a full-screen dialog where the user frames a photo in an aspect-ratio box, then picks a
 * background and a border. Three tabs switch between the ratio list, the background swatches and
 * the padding/color panel. Each panel edits the wrapInstagram frame or the photo view inside it.
 * Saving draws that frame into a bitmap, copies it on a background thread, and hands the result to
 * the host activity before dismissing. originalBitmap and blurredBitmap must be set before the
 * view is created, and editorHost must be an EditImageActivity when a save completes.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.activities.EditImageActivity;

import app.brushes.ColorAdapter;
import app.brushes.ColorPickListener;
import app.ui.DensityUtils;


import app.tools.EditMode;

import app.ratio.RatioAdapter;

import app.aspect.AspectRatio;

public class RatioDialogFragment extends DialogFragment implements RatioAdapter.RatioListener, BackgroundAdapter.BackgroundListener, ColorPickListener {

    /**
     * Cast to EditImageActivity in onPostExecute, so any other host fails with ClassCastException
     * at save time.
     */
    public EditorHost editorHost;
    /**
     * Both are read in onCreateView, so they must be assigned before the dialog is shown;
     * onDestroyView recycles only the blurred one.
     */
    public Bitmap originalBitmap, blurredBitmap;
    public ConstraintLayout ratioLayout;
    public LinearLayout paddingLayout;
    public FrameLayout wrapInstagram;
    public ImageView blurView, instagramPhoto;
    public RecyclerView ratioList, backgroundList;
    public TextView ratioTab, backgroundTab, borderTab;
    public RelativeLayout loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is attached, which is why this precedes
        // the inflate.
        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View layout = inflater.inflate(R.layout.insta_layout, container, false);

        RatioAdapter adapter = new RatioAdapter(true);
        adapter.listener = this;

        loadingView = layout.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);

        ratioList = layout.findViewById(R.id.fixed_ratio_list);
        ratioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(adapter);

        backgroundList = layout.findViewById(R.id.rv_background);
        backgroundList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setAdapter(new BackgroundAdapter(getContext(), this));
        backgroundList.setVisibility(View.GONE);

        ratioTab = layout.findViewById(R.id.ratio);
        // Each tab handler shows its own panel, hides the other two, and restyles all three tab
        // labels so exactly one looks selected.
        ratioTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratioList.setVisibility(View.VISIBLE);
                backgroundList.setVisibility(View.GONE);
                paddingLayout.setVisibility(View.GONE);
                ratioTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                ratioTab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_bottom));
                backgroundTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                borderTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                backgroundTab.setBackgroundResource(0);
                borderTab.setBackgroundResource(0);
            }
        });
        backgroundTab = layout.findViewById(R.id.background);
        backgroundTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratioList.setVisibility(View.GONE);
                backgroundList.setVisibility(View.VISIBLE);
                paddingLayout.setVisibility(View.GONE);
                backgroundTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                backgroundTab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_bottom));
                ratioTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                borderTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                ratioTab.setBackgroundResource(0);
                borderTab.setBackgroundResource(0);
            }
        });
        // Assigned after the tab listeners that use it, which works because those listeners only
        // run on later taps.
        paddingLayout = layout.findViewById(R.id.instagramPadding);
        paddingLayout.setVisibility(View.GONE);
        borderTab = layout.findViewById(R.id.border);
        borderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paddingLayout.setVisibility(View.VISIBLE);
                ratioList.setVisibility(View.GONE);
                backgroundList.setVisibility(View.GONE);
                borderTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                borderTab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_bottom));
                backgroundTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                ratioTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                backgroundTab.setBackgroundResource(0);
                ratioTab.setBackgroundResource(0);
            }
        });

        RecyclerView rv_colors = layout.findViewById(R.id.rv_colors);
        rv_colors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_colors.setHasFixedSize(true);
        // Picked colors arrive through onColorPicked.
        rv_colors.setAdapter(new ColorAdapter(getContext(), this, true));

        SeekBar paddingInsta = layout.findViewById(R.id.paddingInsta);
        paddingInsta.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is taken as dp and converted to pixels, then used as an equal margin on
                // all four sides. For example, 10 dp on a 3x density screen gives a 30 px inset of
                // the photo inside its frame.
                int px = DensityUtils.dpToPx(getContext(), progress);
                // The cast depends on instagramPhoto's parent being a FrameLayout.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) instagramPhoto.getLayoutParams();
                params.setMargins(px, px, px, px);
                instagramPhoto.setLayoutParams(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        instagramPhoto = layout.findViewById(R.id.instagramPhoto);
        instagramPhoto.setImageBitmap(originalBitmap);
        instagramPhoto.setAdjustViewBounds(true);

        // Only the screen width is used below, as the starting frame size and as the width cap in
        // applyRatio.
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        ratioLayout = layout.findViewById(R.id.ratioLayout);

        blurView = layout.findViewById(R.id.blurView);
        blurView.setImageBitmap(blurredBitmap);
        wrapInstagram = layout.findViewById(R.id.wrapInstagram);
        // Starts as a square as wide as the screen, before any ratio is chosen.
        wrapInstagram.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));
        // Tying all four edges to the parent centers the frame; the set must be cloned from the
        // current layout first so the other views keep their constraints.
        ConstraintSet set = new ConstraintSet();
        set.clone(ratioLayout);
        set.connect(wrapInstagram.getId(), ConstraintSet.TOP, ratioLayout.getId(), ConstraintSet.TOP, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.LEFT, ratioLayout.getId(), ConstraintSet.LEFT, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.BOTTOM, ratioLayout.getId(), ConstraintSet.BOTTOM, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.RIGHT, ratioLayout.getId(), ConstraintSet.RIGHT, 0);
        set.applyTo(ratioLayout);

        layout.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Render the framed photo into a bitmap
                Bitmap bitmap = Bitmap.createBitmap(wrapInstagram.getWidth(), wrapInstagram.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the frame captures the background, blur view and padded photo exactly as
                // shown.
                wrapInstagram.draw(new Canvas(bitmap));
                new SaveImageTask().execute(bitmap);

            }
        });

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Without this the dialog window wraps its content instead of filling the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    public void setLoading(boolean value) {
        if (value) {
            // FLAG_NOT_TOUCHABLE on the activity window blocks taps while the save runs, and the
            // false branch must clear it again.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    public class SaveImageTask extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // The source bitmap is recycled after copying, so the bitmap passed to execute must
            // not be used afterwards.
            Bitmap source = bitmaps[0];
            // The copy is immutable, and the canvas-backed source is freed right after.
            Bitmap finalMap = source.copy(Bitmap.Config.ARGB_8888, false);
            source.recycle();
            // Clearing the array slot drops the task's own reference to the recycled bitmap.
            bitmaps[0] = null;

            return finalMap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so it can touch views and the host directly; the host's
            // edit mode returns to NONE before its editor is refreshed.
            setLoading(false);
            ((EditImageActivity) editorHost).photoEditorView.setImageSource(bitmap);
            ((EditImageActivity) editorHost).editMode = EditMode.NONE;
            ((EditImageActivity) editorHost).refreshEditor();
            // Dismissal triggers onDestroyView, which recycles blurredBitmap.
            dismiss();

        }
    }

    @Override
    public void applyRatio(AspectRatio aspectRatio) {
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Values here are pixels, from the laid-out container height and the display width; before
        // layout the height is 0.
        int height = ratioLayout.getHeight();
        int[] dp = null;
        // Portrait ratios first try full container height. If ratio() gives 0.5625 with height
        // 1500 and width 1080, then 1500 × 0.5625 = 843.75 < 1080, so the frame becomes 843 ×
        // 1500.
        if (aspectRatio.height > aspectRatio.width) {
            if ((height * aspectRatio.ratio()) < size.x) {
                dp = new int[]{(int) (height * aspectRatio.ratio()), height};
            } else {
                // When full height would be wider than the screen, width is capped at the screen
                // and height follows from the ratio.
                dp = new int[]{size.x, (int) (size.x / aspectRatio.ratio())};
            }
        } else {
            // Landscape and square ratios start from full screen width. If ratio() gives 1.5 with
            // width 1080, then 1080 / 1.5 = 720, which is not above 1500, so the frame becomes
            // 1080 × 720.
            if ((int) (size.x / aspectRatio.ratio()) > height) {
                // When screen width would give a frame taller than the container, height is capped
                // and width follows from the ratio.
                dp = new int[]{(int) (height * aspectRatio.ratio()), height};
            } else {
                dp = new int[]{size.x, (int) (size.x / aspectRatio.ratio())};
            }
        }
        // New layout params drop the previous constraints, so the centering set is rebuilt below.
        wrapInstagram.setLayoutParams(new ConstraintLayout.LayoutParams(dp[0], dp[1]));
        ConstraintSet set = new ConstraintSet();
        set.clone(ratioLayout);
        set.connect(wrapInstagram.getId(), ConstraintSet.TOP, ratioLayout.getId(), ConstraintSet.TOP, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.LEFT, ratioLayout.getId(), ConstraintSet.LEFT, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.BOTTOM, ratioLayout.getId(), ConstraintSet.BOTTOM, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.RIGHT, ratioLayout.getId(), ConstraintSet.RIGHT, 0);
        set.applyTo(ratioLayout);
    }

    void applyBackground(BackgroundAdapter.BackgroundItem item) {
        // Colors and resources replace the frame background and hide the blur view. The Blur entry
        // only shows the blur view and leaves the frame's last background behind it.
        if (item.isColor) {
            wrapInstagram.setBackgroundColor(item.value);
            blurView.setVisibility(View.GONE);
        } else {
            if (item.label.equals("Blur")) {
                blurView.setVisibility(View.VISIBLE);
            } else {
                wrapInstagram.setBackgroundResource(item.value);
                blurView.setVisibility(View.GONE);
            }
        }
        // Forces a redraw so the new background appears at once.
        wrapInstagram.invalidate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog window exists only after the activity is created.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets this run safely when no blurred bitmap was supplied; nulling
        // prevents a second recycle.
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        // The original is only released by reference, not recycled.
        originalBitmap = null;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface EditorHost {
    }

    @Override
    public void onColorPicked(String value) {
        // The photo's background shows through its padding, turning the picked color into a border
        // ring.
        instagramPhoto.setBackgroundColor(Color.parseColor(value));
        // Any value except this exact string gets a 3 dp ring; this string removes the padding.
        if (!value.equals("#00000000")) {
            int px = DensityUtils.dpToPx(getContext(), 3);
            instagramPhoto.setPadding(px, px, px, px);
        } else {
            instagramPhoto.setPadding(0, 0, 0, 0);
        }
    }
}
