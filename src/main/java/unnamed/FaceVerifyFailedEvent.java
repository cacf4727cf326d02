package unnamed;

/**
 * Posted on the EventBus when the face check of a bank-card payment failed.
 */
public class FaceVerifyFailedEvent {
}
