// Stand-in for the server's API: an event that the server fires at the handlers filed for it.
package org.bukkit.event;

public abstract class Event {
    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
