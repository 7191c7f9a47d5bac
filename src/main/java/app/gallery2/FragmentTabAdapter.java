package app.gallery2;

import androidx.annotation.NonNull;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.o_2;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends h0_2 {

    /**
     * fragments and titles are matched by index. Add to both together, or e(position) throws for a
     * position that has no title.
     */
    public List<o_2> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(@NonNull c0_2 fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public o_2 m(int position) {
        return fragments.get(position);
    }
}
