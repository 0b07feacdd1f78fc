package org.liquidplayer.javascript;

import java.util.ArrayList;

/**
 * Stand-in for LiquidCore's JSArray (native, not served): the elements of a script array as a list.
 */
public class JSArray<T> extends ArrayList<T> {
}
