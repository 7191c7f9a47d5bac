// Stand-in for a Firebase SDK internal (not served): the job runner that MultiTask kind 5 wraps.
package jobs;

public class JobRunner {
}
