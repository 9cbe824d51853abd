/*
 * Stand-in for the chat SDK's emoji board listener (io.rong, not served by any registry).
 */
package io.rong.imkit.emoticon;

public interface IEmojiItemClickListener {

    void onEmojiClick(String emoji);

    void onDeleteClick();
}
