// Stand-in for a library's job runner (not served), which MultiTask kind 5 wraps.
package jobs;

public class JobRunner {
}
