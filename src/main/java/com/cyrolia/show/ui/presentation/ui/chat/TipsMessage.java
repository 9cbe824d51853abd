package com.cyrolia.show.ui.presentation.ui.chat;

import io.rong.imlib.model.MessageContent;

/**
 * The content of a tips message, the plain notice that TipsMessageItemProvider shows without a
 * portrait.
 */
public class TipsMessage extends MessageContent {
}
