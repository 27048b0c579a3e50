package openauth

/**
 * The QQ login agent; a login needs one to be set up first.
 */
class LoginAgent
