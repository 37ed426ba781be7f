/*
 * Receives request results. Each method throws NullPointerException unless overridden, so a
 * subclass must override all three, since RequestTask may call each.
 */
package case_.for_.do_.for_.do_.net;

import org.apache.http.HttpResponse;

public class ResponseCallback
{
    // 请求成功状态的回调
    public void onSuccess(int statusCode,String responseBody)
    {
        throw null;
    }
    
    // 请求失败的回调
    public void onFailure(Throwable error,String content)
    {
        throw null;
    }
    
    // 请求完成后的回调
    public void onResponse(HttpResponse response)
    {
        throw null;
    }
}
