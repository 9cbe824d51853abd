/*
 * Holds one OkHttp WebSocket per service instance, opened in onCreate with a 30-second ping.
 * Incoming text is posted to the main looper, where dispatch parses it as a JSON object and routes
 * it by its type string to registered WsListener lists, otherwise to SealAppContext as a
 * TextMessage. Open, close and failure go through postState, which records mOpen on the main
 * thread and tells the single state listener. prepareShutdown, also run from onDestroy, drops all
 * listeners and closes the socket, and this instance never reconnects.
 */
package com.cyrolia.show.ui.data.websocket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.cyrolia.show.ui.SealAppContext;
import com.cyrolia.show.ui.data.bean.websocket.WsRequest;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import io.rong.message.TextMessage;

/**
 * The room socket, bound by the room screens. It connects to the backend's "ws" path when it is
 * created, sends JSON requests, and hands each JSON message to the listeners registered for the
 * value of its "type" field, or, with none registered, to the room's event handlers
 * (SealAppContext). Every callback runs on the main thread.
 */
public class WebSocketService extends Service {

    private static final String TAG = "WebSocketService";

    /**
     * Told when the socket opens, and when it fails or closes.
     */
    public interface WebSocketListener {
        void onWebSocketCompleted();

        void onWebSocketError();
    }

    public class ServiceBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    private final IBinder mBinder = new ServiceBinder();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the message's type value; registering the same listener twice adds it twice, so it
     * is called twice per message, and only prepareShutdown empties the map.
     */
    private final Map<String, List<WsListener<?>>> mListeners = new HashMap<String, List<WsListener<?>>>();
    private final Gson mGson = new Gson();
    private WebSocket mWebSocket;
    private WebSocketListener mStateListener;
    /**
     * Written only inside postState's runnable, so it trails the socket until that posted runnable
     * has run on the main thread.
     */
    private boolean mOpen;

    public static Intent createIntent(Context context) {
        return new Intent(context, WebSocketService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // OkHttp pings every 30 seconds; a missed pong ends the socket through onFailure, which
        // reaches listeners as onWebSocketError.
        OkHttpClient client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(SourceFactory.wrapPath("ws")).build();
        mWebSocket = client.newWebSocket(request, new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                postState(true);
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(text);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Replying with close code 1000 completes the server-started close handshake,
                // after which onClosed reports the socket as no longer open.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                postState(false);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.w(TAG, "room socket failed", t);
                // A failure is reported the same way as a normal close, so listeners cannot tell
                // the two apart.
                postState(false);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        prepareShutdown();
        super.onDestroy();
    }

    /**
     * A listener set after the socket opened is told at once.
     */
    public void OnWebSocketLitener(WebSocketListener listener) {
        mStateListener = listener;
        // mOpen holds the last state posted, so a listener set before the open runnable has run is
        // told later by postState instead.
        if (mOpen && listener != null) listener.onWebSocketCompleted();
    }

    public void registerListener(String type, WsListener<?> listener) {
        List<WsListener<?>> list = mListeners.get(type);
        if (list == null) {
            list = new ArrayList<WsListener<?>>();
            mListeners.put(type, list);
        }
        list.add(listener);
    }

    public void sendRequest(WsRequest request) {
        sendRequest(mGson.toJson(request));
    }

    /**
     * Requests sent before the socket opens go out once it has.
     */
    public void sendRequest(String json) {
        // After prepareShutdown mWebSocket is null and the request is dropped without any error.
        if (mWebSocket != null) mWebSocket.send(json);
    }

    /**
     * Closes the socket and forgets every listener.
     */
    public void prepareShutdown() {
        mListeners.clear();
        mStateListener = null;
        if (mWebSocket != null) {
            // Closing with 1000 still leads to onClosed, but mStateListener is already null then,
            // so only mOpen changes.
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
    }

    private void postState(final boolean open) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mOpen = open;
                if (mStateListener == null) return;
                if (open) {
                    mStateListener.onWebSocketCompleted();
                } else {
                    mStateListener.onWebSocketError();
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void dispatch(String text) {
        JsonObject message;
        try {
            // Malformed JSON and valid non-objects such as "[1]" both throw RuntimeExceptions
            // here, so either kind is logged and skipped.
            message = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            Log.w(TAG, "not a JSON object: " + text);
            return;
        }
        JsonElement type = message.get(SocketConstants.FIELD_TYPE);
        // A message with no type field, or with a type nobody registered, falls through to the
        // room's event handlers.
        List<WsListener<?>> list = type == null ? null : mListeners.get(type.getAsString());
        if (list == null) {
            // the backend's room events reach the room's handlers as the chat room's do
            SealAppContext.dispatch(new TextMessage(text));
            return;
        }
        // Iterating a copy lets handleData register more listeners for the same type without a
        // ConcurrentModificationException. Each listener deserializes the whole object into its
        // own type: {"type":"x","content":"hi"} read into PkOfficialMsg gives content "hi".
        for (WsListener listener : new ArrayList<WsListener<?>>(list)) {
            listener.handleData(mGson.fromJson(message, listener.getDataType()));
        }
    }
}
