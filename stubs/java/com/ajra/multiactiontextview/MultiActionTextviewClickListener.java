/*
 * Stand-in for the multiactiontextview library's
 * com.ajra.multiactiontextview.MultiActionTextviewClickListener: told when a marked part of a text
 * is tapped.
 */
package com.ajra.multiactiontextview;

public interface MultiActionTextviewClickListener {

    void onTextClick(InputObject inputObject);
}
