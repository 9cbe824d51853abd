package com.cyrolia.show.ui.data.bean.websocket;

/**
 * A viewer of a room, as the audience list gives it.
 */
public class AudienceInfo implements RoomPublicMsg {
}
