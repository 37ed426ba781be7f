// Stand-in for base.net.RequestFactory of the in-house request library, not served.
// UploadService calls create(url) and fills the builder it returns.
package base.net;

import base.net.request.RequestController;

public final class RequestFactory {
    private RequestFactory() {
    }

    public static RequestController.RequestBuilder create(String url) {
        return new RequestController.RequestBuilder(url);
    }
}
