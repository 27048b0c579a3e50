/*
 * Holds a mutable File reference that starts null when none is given.
 */
package com.mivatix.sdk.app.util

import java.io.File

internal class OutputFileTaker @JvmOverloads constructor(var file: File? = null)
