// Stand-in for Firebase Cloud Messaging's topic operation (not served): its topic.
package topics;

public class TopicOperation {
    public final String topic;

    public TopicOperation(String operation, String topic) {
        this.topic = topic;
    }
}
