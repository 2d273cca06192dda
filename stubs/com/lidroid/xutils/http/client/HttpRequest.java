// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: holder of the request method enum.
package com.lidroid.xutils.http.client;

/**
 * Declares only POST here, whereas xUtils 2's HttpMethod also has GET and the other request
 * methods.
 */
public class HttpRequest {
	public enum HttpMethod {
		POST
	}
}
