package me.gall.game;

/**
 * A WidgetTask whose clean-up hook is a TaskCallback; complete() runs where a WidgetTask's
 * reset() would.
 */
public abstract class BackgroundTask extends WidgetTask {

    public BackgroundTask(Widget owner, TaskCallback callback) {
        super(owner, callback == null ? null : new Adapter(callback));
    }

    private static final class Adapter implements ResetCallback {
        private final TaskCallback target;

        Adapter(TaskCallback target) {
            this.target = target;
        }

        public boolean reset() {
            return target.complete();
        }
    }
}
