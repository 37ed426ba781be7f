/*
 * Exception for a failed request that may wrap an HTTP response or a cause; handlers fill in
 * status code, error key and text afterwards through setters, and the status code stays 0 until
 * set.
 */
package app.request.error;

import okhttp3.Response;

public class RequestException extends Exception {
	
	private Response response;
	private String errorKey;
	private int statusCode = 0;
	private String text;

	public RequestException() {
		
	}
	public RequestException(Response response) {
		this.response = response;
	}
	public RequestException(Throwable ex) {
		super(ex);
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getText() {
		return text;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public String getErrorKey() {
		return errorKey;
	}
	public void setErrorKey(String errorKey) {
		this.errorKey = errorKey;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public Response getResponse() {
		return response;
	}
	/**
	 * Overwrites any earlier error key with the cancellation key.
	 */
	public void markCancelled() {
		this.errorKey = "requestCancelledError";

	}
}
