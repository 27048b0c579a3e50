package app.core2;

import android.os.Handler;

import java.util.concurrent.Semaphore;

import app.core.ObjectHolder;

/**
 * One picture load of BackgroundTask case 5: the cache holder, the handler that gets the picture
 * and the semaphore that limits parallel loads.
 */
public final class ImageTaskHolder {
    public ObjectHolder holder;
    public Handler handler;
    public Semaphore semaphore;
}
