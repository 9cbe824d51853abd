package com.cyrolia.show.ui.presentation.ui.room.trtc;

/**
 * The signature a user enters a TRTC room with. The app holds no signing key and the backend
 * hands out no signature, so it is a plain value made from the user id alone; the room client this
 * build runs (the TRTC stand-in) does not check it.
 */
public final class GenerateTestUserSig {

    private GenerateTestUserSig() {
    }

    public static String genTestUserSig(String userId) {
        return "usersig-" + userId;
    }
}
