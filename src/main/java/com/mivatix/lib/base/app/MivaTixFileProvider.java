package com.mivatix.lib.base.app;

import androidx.core.content.FileProvider;

// config FileProvider
public final class MivaTixFileProvider extends FileProvider {
}
