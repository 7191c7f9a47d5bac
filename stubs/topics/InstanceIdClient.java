// Stand-in for Firebase Messaging's instance-id client (not served), which DispatchAdapter kind 28 wraps.
package topics;

public class InstanceIdClient {
}
