// Stand-in for the Flutter embedding's KeyboardManager.ViewDelegate (the Flutter engine is not served
// by Maven Central): the view that key events are redispatched to.
package app.bridge;

public interface KeyboardViewDelegate {
}
