/*
 * Holds the status code and body that HttpJsonClient.execute returns; code -1 marks failure before
 * any status.
 */
package com.igaworks.v2.core.net;

public class HttpResults {

	public static class Response {
		public int code;
		public String body;


		public Response(int code, String body) {
			super();
			this.code = code;
			this.body = body;
		}
	}

	public HttpResults() {
		super();
	}

}
