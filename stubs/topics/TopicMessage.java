// Stand-in for Firebase Cloud Messaging's topic operation (not served): the operation code and its topic.
package topics;

public class TopicMessage {
    public final String operation;
    public final String topic;

    public TopicMessage(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
