package com.torravio.app.task.jtrw.impl;

/**
 * The host's privacy settings for the mtzd SDK, handed in through setPrivacyConfig.
 */
public class MzqPrivacyConfig {
}
