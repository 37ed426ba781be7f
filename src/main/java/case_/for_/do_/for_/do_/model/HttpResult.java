/*
 * Pairs the raw response from HttpHelper.post with its body text.
 */
package case_.for_.do_.for_.do_.model;

import org.apache.http.HttpResponse;

public class HttpResult
{
    public HttpResponse response;
    public String body;
}
