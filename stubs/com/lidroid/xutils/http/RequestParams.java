// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: the body fields of a POST.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestParams {
	// In the order added; a name may repeat. A value is a String or a File.
	private final List<Map.Entry<String, Object>> bodyParams = new ArrayList<Map.Entry<String, Object>>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new AbstractMap.SimpleEntry<String, Object>(name, value));
	}

	/** A File makes the request multipart/form-data. */
	public void addBodyParameter(String name, File file) {
		bodyParams.add(new AbstractMap.SimpleEntry<String, Object>(name, file));
	}

	public List<Map.Entry<String, Object>> getBodyParams() {
		return bodyParams;
	}
}
