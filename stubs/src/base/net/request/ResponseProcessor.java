// Stand-in for base.net.request.ResponseProcessor of the in-house request library, not served:
// the outcome of RequestController.parse - the parsed data, or the RequestException that stopped it.
package base.net.request;

import app.request.error.RequestException;

public class ResponseProcessor {
    private final Object data;
    private final RequestException exception;

    ResponseProcessor(Object data, RequestException exception) {
        this.data = data;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return exception == null;
    }

    public Object getData() {
        return data;
    }

    public RequestException getException() {
        return exception;
    }
}
