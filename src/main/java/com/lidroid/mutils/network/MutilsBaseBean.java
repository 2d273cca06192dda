/*
 * Envelope getters read by MUtilsHttpUtils after parsing: isStatus picks success or failure, and
 * getData holds the payload.
 */
package com.lidroid.mutils.network;

/** The response envelope that MUtilsHttpUtils parses every body into. */
public abstract class MutilsBaseBean {

	public abstract boolean isStatus();

	public abstract String getMsg();

	/** The payload, as JSON text when it is an object or an array. */
	public abstract String getData();

	public abstract String getCount();
}
