/*
 * Subclasses the support-library FileProvider, adding no behavior of its own.
 */
package com.cyrolia.show.ui.presentation.ui.main.receiver;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {


}
