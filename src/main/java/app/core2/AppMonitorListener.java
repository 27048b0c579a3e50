package app.core2;

/**
 * The controller that AppMonitorService keeps for an app-usage task; AppMonitorState is the one
 * kind.
 */
public interface AppMonitorListener {
}
