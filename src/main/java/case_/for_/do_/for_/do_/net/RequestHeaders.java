/*
 * Everything one RequestUtil.send call needs, including optional timeouts.
 */
package case_.for_.do_.for_.do_.net;

import android.os.Handler;

import java.util.List;

import org.apache.http.HttpEntity;

// 网络请求封装类
public class RequestHeaders
{
    public String url;
    public HttpEntity entity;
    public List<HttpHeader> headers;
    /**
     * new Handler() binds to the Looper of the constructing thread, so create this object on a
     * thread that has one, such as the main thread.
     */
    public Handler handler = new Handler();
    public ResponseCallback callback;
    public Integer connectTimeout; // 连接超时
    public Integer readTimeout; // 读写超时
}
