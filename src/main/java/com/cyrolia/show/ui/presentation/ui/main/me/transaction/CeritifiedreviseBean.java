/*
 * An empty class with no fields or methods.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.transaction;

public class CeritifiedreviseBean {

}
