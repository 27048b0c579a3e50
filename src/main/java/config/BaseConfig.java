/*
 * Abstract serializable base with a zero mode constant; its static initializer creates values that
 * it does not keep.
 */
package config;

import anet.channel.entity.ENV;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseConfig implements Serializable
{
    public static final int DEFAULT_MODE = 0;

    static
    {
        ENV envMode = ENV.ONLINE;
        new AtomicBoolean(false);
    }
}
