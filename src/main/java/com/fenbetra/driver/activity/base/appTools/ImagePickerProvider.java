package com.fenbetra.driver.activity.base.appTools;

import androidx.core.content.FileProvider;

/**
 * Custom FileProvider subclass for the image picker.
 */
public class ImagePickerProvider extends FileProvider {
}
