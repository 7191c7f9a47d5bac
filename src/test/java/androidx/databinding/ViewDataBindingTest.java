package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.photogallery.model.PhotosDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.BaseTitleBinding;

/** The runtime defers a binding's work to the main looper, and f() runs it at once. */
@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {

    @Test
    public void setterRebindsOnlyWhenTheMainLooperRuns() {
        BaseTitleBinding binding = BaseTitleBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                new FrameLayout(RuntimeEnvironment.getApplication()), false);
        PhotosDetails header = new PhotosDetails();
        header.setName("March 2026");
        header.setCurrent_year("2026");

        binding.setPhoto(header);
        TextView text = (TextView) ((android.view.ViewGroup) binding.getRoot()).getChildAt(0);
        assertEquals("", text.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("March ", text.getText().toString());

        header.setName("May 2026");
        binding.setPhoto(header);
        binding.f();
        assertEquals("May ", text.getText().toString());
    }
}
