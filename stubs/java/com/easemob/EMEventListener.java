/*
 * Stand-in for the Easemob chat SDK's com.easemob.EMEventListener: told of each message that
 * arrives for the logged-in account.
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
