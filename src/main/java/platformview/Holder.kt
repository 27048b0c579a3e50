package platformview

/**
 * Shared state of the platform-view controllers.
 */
class Holder
