/*
 * Stand-in for afinal net.tsz.afinal.http.AjaxParams (no served artifact): the text fields of one request,
 * in the order put, sent by the net.tsz.afinal.FinalHttp stand-in.
 */
package net.tsz.afinal.http;

import java.util.ArrayList;
import java.util.List;

import standin.HttpCall;

public class AjaxParams {

	private final List<HttpCall.Field> fields = new ArrayList<HttpCall.Field>();

	public void put(String key, String value) {
		fields.add(new HttpCall.Field(key, value));
	}

	public List<HttpCall.Field> fields() {
		return fields;
	}
}
