package relay

/**
 * The source whose log records a relaying hub hands on.
 */
interface RelaySource
