/*
 * Joins a chat room as a connected user, with one main-thread handler registered, and sends it
 * four texts. Only the two texts whose JSON type the room knows reach the handler, each carrying
 * its bean. After quitting, a further text delivers nothing. The join and quit callbacks report
 * success, in that order.
 */
package com.cyrolia.show.ui;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyrolia.show.ui.data.bean.websocket.SendGiftMsg;
import com.cyrolia.show.ui.data.bean.websocket.UserPublicMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/**
 * The live room's chat room: what the room sends reaches the handlers it registered, as the
 * event code its type names, with the message read into its bean.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SealAppContextTest {

    private final List<Message> received = new ArrayList<Message>();
    private final List<String> results = new ArrayList<String>();

    @Test
    public void roomMessagesReachTheRoomsHandlersWhileInTheChatRoom() {
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The message is copied because the looper recycles the original after dispatch,
                // which would clear its what and obj.
                received.add(Message.obtain(msg));
                // Returning false leaves the message unconsumed, so Handler's own handleMessage
                // also runs, and it does nothing here.
                return false;
            }
        });
        RongIMClient.connect("7", null);
        SealAppContext.addEventHandler(handler);
        SealAppContext.joinChatRoom("88", -1, callback("joined"));

        SealAppContext.sendMessage(new TextMessage("{\"type\":\"SendPubMsg\",\"from_user_id\":\"7\",\"content\":\"hi\"}"));
        SealAppContext.sendMessage(new TextMessage("{\"type\":\"sendGift\",\"uid\":\"7\",\"giftName\":\"rose\",\"gift_count\":2}"));
        // An unknown type and text that is not JSON are both dropped, which is why only two
        // messages arrive.
        SealAppContext.sendMessage(new TextMessage("{\"type\":\"nothing the room knows\"}"));
        SealAppContext.sendMessage(new TextMessage("not json"));
        // Delivery is posted to the main looper, so nothing is received until it runs.
        ShadowLooper.idleMainLooper();
        assertEquals(2, received.size());
        assertEquals(16, received.get(0).what);
        assertEquals("hi", ((UserPublicMsg) received.get(0).obj).getContent());
        assertEquals(4, received.get(1).what);
        SendGiftMsg gift = (SendGiftMsg) received.get(1).obj;
        // The gift's uid field is read into the bean's from-user id.
        assertEquals("7", gift.getFromUserId());
        assertEquals(2, gift.getGift_count());

        SealAppContext.quitChatRoom(callback("quit"));
        SealAppContext.sendMessage(new TextMessage("{\"type\":\"SendPubMsg\",\"content\":\"late\"}"));
        SealAppContext.removeEventHandler(handler);
        ShadowLooper.idleMainLooper();
        // The late text sent after quitting adds nothing, so the count stays at two.
        assertEquals(2, received.size());
        assertEquals("[joined, quit]", results.toString());
    }

    /**
     * Records the name on success, or the name followed by the error code on failure, so results
     * shows both the outcome and the order of the calls.
     */
    private RongIMClient.OperationCallback callback(final String name) {
        return new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                results.add(name);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                results.add(name + " " + errorCode);
            }
        };
    }
}
