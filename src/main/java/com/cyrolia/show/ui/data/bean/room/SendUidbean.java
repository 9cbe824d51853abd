package com.cyrolia.show.ui.data.bean.room;

/**
 * Declares a class with no fields or methods, so instances carry no state.
 */
public class SendUidbean {

}
