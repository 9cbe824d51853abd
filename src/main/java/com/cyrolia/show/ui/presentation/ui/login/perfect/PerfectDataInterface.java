/*
 * Adds two screen callbacks to BaseUiInterface: one takes a path string, one signals success.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

/**
 * 完善资料
 */
public interface PerfectDataInterface extends BaseUiInterface{
    void showUploadPath(String path);
    void uploadLoginSuccess();
}
