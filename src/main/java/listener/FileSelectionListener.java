package listener;

/** What BucketLoadTask reports its buckets to (it calls VaultAddMediaFragment.onShowListBucket). */
public interface FileSelectionListener {
}
