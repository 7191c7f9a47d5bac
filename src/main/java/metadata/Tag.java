package metadata;

import android.text.TextUtils;

import app.ui.StringValidator;

import java.util.ArrayList;
import java.util.List;

public class Tag implements Comparable {
    public String sortKey;
    public String name;
    public List<TagValue> values = new ArrayList<>();
    public String groupId;

    @Override
    public int compareTo(Object other) {
        // A non-Tag argument throws ClassCastException. A null sortKey lands in the catch and sorts
        // before any other key; two null keys are equal.
        Tag otherTag = (Tag) other;
        try {
            return this.sortKey.compareTo(otherTag.sortKey);
        } catch (Exception e) {
            return this.sortKey != null ? 1 : otherTag.sortKey != null ? -1 : 0;
        }
    }

    public List<String> getValues() {
        ArrayList<String> list = new ArrayList<>(this.values.size());
        for (TagValue value : this.values) {
            list.add(value.value);
        }
        return list;
    }

    /**
     * Values failing StringValidator are dropped without notice, so values can be shorter than the
     * number of addValue calls.
     */
    public void addValue(int number, String value) {
        if (StringValidator.isValid(value)) {
            this.values.add(new TagValue(number, value));
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Tag)) return false;
        Tag otherTag = (Tag) other;
        // Two distinct tags with an empty or null groupId are never equal, even if every other
        // field matches.
        return !TextUtils.isEmpty(this.groupId) && !TextUtils.isEmpty(otherTag.groupId) && TextUtils.equals(this.groupId, otherTag.groupId) && TextUtils.equals(this.sortKey, otherTag.sortKey);
    }

    @Override
    public int hashCode() {
        // Empty strings are treated like null, so hashes stay consistent with equals.
        if (!TextUtils.isEmpty(this.groupId)) {
            int hash = this.groupId.hashCode();
            return !TextUtils.isEmpty(this.sortKey) ? hash * 31 + this.sortKey.hashCode() : hash;
        }
        return !TextUtils.isEmpty(this.sortKey) ? this.sortKey.hashCode() : 0;
    }
}
