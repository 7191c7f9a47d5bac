/*
 * Holder of a public, initially empty, mutable list of tasks.
 */
package file.names;

import java.util.ArrayList;
import java.util.List;

public class TaskList {
    public final List<Task> tasks = new ArrayList<>();
}
