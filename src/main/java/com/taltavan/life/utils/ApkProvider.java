/*
 * Subclass of the AndroidX FileProvider that adds nothing; all behavior is inherited.
 */
package com.taltavan.life.utils;

import androidx.core.content.FileProvider;

public class ApkProvider extends FileProvider {
}
