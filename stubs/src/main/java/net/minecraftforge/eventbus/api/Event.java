// Stand-in for Forge's EventBus Event: a posted event that may be cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public void setCanceled(boolean canceled) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Event " + getClass().getSimpleName() + " is not cancelable");
        }
        this.canceled = canceled;
    }
}
