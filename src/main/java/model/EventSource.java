package model;

/**
 * The type the event classes in package event carry; they call no member of it.
 */
public interface EventSource {
}
