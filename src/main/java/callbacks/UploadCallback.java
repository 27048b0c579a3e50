package callbacks;

/**
 * Receives one int, for example a count or a progress step.
 */
@FunctionalInterface
public interface UploadCallback {
    void invoke(int value);
}
