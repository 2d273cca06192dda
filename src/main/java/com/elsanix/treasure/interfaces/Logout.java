/*
 * Callback contract whose single method, OnLogout, takes nothing and returns nothing.
 */
package com.elsanix.treasure.interfaces;

public interface Logout {

	void OnLogout();

}
