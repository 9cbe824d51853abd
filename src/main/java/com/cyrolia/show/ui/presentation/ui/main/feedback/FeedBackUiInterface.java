package com.cyrolia.show.ui.presentation.ui.main.feedback;

import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface FeedBackUiInterface extends BaseUiInterface {

    /**
     * Receives the data string from the feedback response.
     */
    void feedback(String data);
}
