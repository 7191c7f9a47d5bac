// Stand-in for Firebase Cloud Messaging's topic operation (not served): its topic.
package topics;

public class TopicMessage {
    public final String topic;

    public TopicMessage(String operation, String topic) {
        this.topic = topic;
    }
}
