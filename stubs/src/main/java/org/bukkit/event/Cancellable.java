// Stand-in for the server's API: an event that a handler may cancel (an interface in the real API).
package org.bukkit.event;

public abstract class Cancellable extends Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
