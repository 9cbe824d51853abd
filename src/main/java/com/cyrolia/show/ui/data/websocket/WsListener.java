package com.cyrolia.show.ui.data.websocket;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives, on the main thread, the room socket's messages of the type it was registered for,
 * read into T: new WsListener&lt;UserPublicMsg&gt;() {...} gets UserPublicMsg objects.
 */
public abstract class WsListener<T> {

    public abstract void handleData(T msg);

    Type getDataType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
