package com.mtzq.tsdk.hx;

import com.torravio.app.task.jtrw.impl.MzqPrivacyConfig;

/**
 * Holds the one privacy config that every entrance shares.
 */
public final class PrivacyConfigHolder {
    public static MzqPrivacyConfig privacyConfig;
}
