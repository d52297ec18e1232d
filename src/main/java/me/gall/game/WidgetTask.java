package me.gall.game;

/**
 * A unit of work queued on GameCanvas.taskRunner and run off the UI thread. When execute throws,
 * the runner calls the callback (if any) and shows message 118/6279 on the owner.
 */
public abstract class WidgetTask implements Codes {
    public Widget owner;
    public ResetCallback callback;

    public WidgetTask(Widget owner) {
        this(owner, null);
    }

    public WidgetTask(Widget owner, ResetCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public abstract void execute() throws Exception;
}
