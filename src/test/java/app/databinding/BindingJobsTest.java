/*
 * Checks the generated data-binding classes against their real layouts: which class each inflation
 * path returns, how views map to fields, how bound data shows up once the main looper runs, and
 * how the mapper handles untagged or wrongly tagged views. A plain activity with the app theme
 * supplies the inflater for every test. Binding class names are used as they stand, even where
 * they differ from the layout names.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.DataBinderMapperImpl;
import com.example.photogallery.model.PhotosDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** The bindings on their real layouts: creation, shown data and the mapper; row clicks are in the gallery and recycle-bin tests. */
@RunWith(RobolectricTestRunner.class)
public class BindingJobsTest {
    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // The theme is set before setup, so layouts inflated from this activity resolve the app
        // theme's attributes.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void eachEntryPointBuildsTheLayoutsBinding() {
        // setContentView both sets the layout and returns its binding. The assertions tie the
        // recyclerView and the included toolbar's title to the ids rec and title.
        AudioPlayerBinding list = DataBindingUtil.setContentView(activity, R.layout.activity_list);
        assertTrue(list instanceof AudioPlayerBindingImpl);
        assertSame(activity.findViewById(R.id.rec), list.recyclerView);
        assertSame(activity.findViewById(R.id.title), list.toolbarBinding.title);

        ViewGroup parent = new FrameLayout(activity);
        // A null binding component goes through the same mapper path as DataBindingUtil.
        assertTrue(ViewDataBinding.inflateInternal(inflater, R.layout.item_recyclerbin, parent, false, null) instanceof ShapeItemBinding);
        assertTrue(BaseTitleBinding.inflate(inflater, parent, false) instanceof TitleItemBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.fragment_security_question_dialog, parent, false) instanceof SecurityBindingImpl);
        // With attach set to true, the binding's root becomes the parent's first child, and fields
        // inside an included layout, like backButton, point at the same views.
        MultiSelectionBinding bin = (MultiSelectionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_recycler_bin, parent, true);
        assertSame(parent.getChildAt(0), bin.getRoot());
        assertSame(bin.getRoot().findViewById(R.id.back), bin.toolbarInclude.backButton);
    }

    @Test
    public void bindingsShowTheirDataAfterRebind() {
        // Inflating through the base type returns the cell's concrete binding, which is why the
        // cast works.
        VideoPhotoItemBinding cell = (VideoPhotoItemBinding) ShapeablePhotoBaseBinding.inflate(inflater, new FrameLayout(activity), false);
        PhotosDetails video = new PhotosDetails();
        video.setPath("/sdcard/DCIM/clip.mp4");
        video.setMieType("video/mp4");
        video.setSelected(true);

        // A video MIME type with the item selected shows both the badge and the overlay once the
        // looper runs.
        cell.setPhotoDetails(video);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, cell.videoBadge.getVisibility());
        assertEquals(View.VISIBLE, cell.selectionOverlay.getVisibility());

        video.setMieType("image/jpeg");
        video.setSelected(false);
        // Binding the same object again after changing it is enough, since the setter schedules a
        // fresh bind.
        cell.setPhotoDetails(video);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cell.videoBadge.getVisibility());
        assertEquals(View.GONE, cell.selectionOverlay.getVisibility());

        // A setter's rebind waits for the main looper.
        BaseTitleBinding title = BaseTitleBinding.inflate(inflater, new FrameLayout(activity), false);
        PhotosDetails header = new PhotosDetails();
        header.setName("March 2026");
        header.setCurrent_year("2026");
        title.setPhoto(header);
        TextView text = (TextView) ((ViewGroup) title.getRoot()).getChildAt(0);
        // Before the looper runs, the text is still empty.
        assertEquals("", text.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The name "March 2026" with current year "2026" displays as "March ", because the year
        // text is removed from the name.
        assertEquals("March ", text.getText().toString());

        AudioPlayerBinding list = DataBindingUtil.inflate(inflater, R.layout.activity_list, new FrameLayout(activity), false);
        // Both flags are bound in a single pass, so one idle makes both views visible.
        list.setSelectionMode(true);
        list.setLoading(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.selectionLayout.getVisibility());
        assertEquals(View.VISIBLE, list.progressBar.getVisibility());
    }

    @Test
    public void mapperPairsLayoutsAndRejectsBadTags() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View header = inflater.inflate(R.layout.item_header, null);
        // A header inflated the normal way carries its layout tag, so the mapper returns the
        // header's binding.
        assertTrue(mapper.getDataBinder(null, header, R.layout.item_header) instanceof TitleItemBinding);
        // A layout id the mapper does not know returns null instead of failing.
        assertNull(mapper.getDataBinder(null, new View(activity), android.R.layout.simple_list_item_1));

        // A known layout on a view with no tag throws. A tag naming a different layout throws
        // IllegalArgumentException, as the next check shows.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View(activity), R.layout.item_header));
        View wrong = new View(activity);
        wrong.setTag("layout/item_photos_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrong, R.layout.item_header));

        // Every mapped layout carries its tags, so each one binds (its constructor then clears the root tag).
        for (int k = 0; k < DataBinderMapperImpl.layoutIds.size(); k++) {
            // layoutIds holds every layout the mapper knows, and a new parent is used for each
            // inflation.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, DataBinderMapperImpl.layoutIds.keyAt(k), new FrameLayout(activity), false);
            assertNull(binding.getRoot().getTag());
        }
    }
}
