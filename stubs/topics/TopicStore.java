// Stand-in for Firebase Cloud Messaging's topic store (not served): the recorded topics.
package topics;

import java.util.ArrayList;
import java.util.List;

public class TopicStore {
    public final List<String> registry = new ArrayList<>();
}
