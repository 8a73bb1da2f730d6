package event;

/**
 * Base of the EventBus events: taskId tells what the event asks for.
 */
public class BaseEvent {
    public int taskId;
}
