/*
 * Single-method callback that reports a selected position as an int.
 */
package com.pelmetra.guagua.callback;

public interface LoopListener {

    void onItemSelect(int position);

}
