/*
 * Declares a class with no fields or methods, so instances carry no state.
 */
package com.cyrolia.show.ui.data.bean.me;

public class PresentIcomebean {

}
