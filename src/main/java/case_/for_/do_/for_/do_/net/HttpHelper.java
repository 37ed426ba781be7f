/*
 * Sends POST requests through Apache HttpClient and turns their outcome into values callers use.
 * post builds a client from the shared static timeouts, sets the headers and entity, and returns
 * the response with its body read as text. parseDate reads the server's Date header. buildError
 * maps a body and an exception to a Chinese user message and a login-expired flag. The timeouts
 * are read on each post call, so a change made by RequestUtil applies to every later request.
 */
package case_.for_.do_.for_.do_.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import case_.for_.do_.for_.do_.model.ErrorInfo;
import case_.for_.do_.for_.do_.model.HttpResult;

// 网络工具类
public class HttpHelper
{
    /**
     * Both timeouts are in milliseconds; RequestTask overwrites them whenever a request gives its
     * own value, and that value stays for later requests.
     */
    public static int connectTimeout = 8000; // 连接超时时间
    public static int readTimeout = 10000; // 读取时间
    
    /**
     * A fresh client is built per call, so connections are not reused; exceptions from sending or
     * reading propagate to the caller after the finally block shuts the client down.
     */
    public static HttpResult post(String url,HttpEntity entity,List<HttpHeader> headers) throws Exception
    {
        HttpResult res = new HttpResult();
        HttpParams httpParameters = new BasicHttpParams();
        // 设置连接超时时间
        HttpConnectionParams.setConnectionTimeout(httpParameters,connectTimeout);
        // 设置套接字超时时间
        HttpConnectionParams.setSoTimeout(httpParameters,readTimeout);
        DefaultHttpClient httpclient = new DefaultHttpClient();
        httpclient.setParams(httpParameters);
        HttpPost httppost = new HttpPost(url);
        if (headers != null)
        {
            for (HttpHeader header : headers)
            {
                // setHeader replaces an earlier header of the same name, so when the list repeats
                // a name the later entry wins.
                httppost.setHeader(header.name,header.value);
            }
        }
        httppost.setEntity(entity);
        HttpResponse response;
        try
        {
            response = httpclient.execute(httppost);
            
            // Without a response entity, body stays null.
            if (response.getEntity() != null)
            {
                // Decodes with the platform default charset, and readLine drops line ends, so a
                // body of "a\nb" becomes "ab".
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String next;
                while ((next = reader.readLine()) != null)
                {
                    builder.append(next);
                }
                res.body = builder.toString();
            }
        }
        finally
        {
            // Must come after the body is read, since shutdown releases the connection the content
            // stream reads from; it runs when the request or the read throws too.
            httpclient.getConnectionManager().shutdown();
        }
        res.response = response;
        return res;
    }
    
    /**
     * 解析请求时获取的服务器日期
     */
    public static Date parseDate(HttpResponse response)
    {
        // Only the first Date header is used; the method returns null when there is none or it
        // fails to parse.
        Header[] dateHeaders = response.getHeaders("Date");
        if (dateHeaders.length > 0)
        {
            String dateStr = dateHeaders[0].getValue();
            // Locale.US keeps day and month names in English, as HTTP date strings require,
            // whatever the device language.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'",Locale.US);
            // The pattern only matches the literal text GMT, so the zone must be set explicitly or
            // the parsed instant would shift by the device offset.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try
            {
                return format.parse(dateStr);
            }
            catch (Exception e)
            {
                // A parse failure is only logged; control falls through to return null.
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * The body is checked first, so "login session expired" sets the flag whatever the error is;
     * otherwise the error's type picks the message, and an unmatched type leaves the raw body as
     * the message, or "" for a null body.
     */
    public static ErrorInfo buildError(String responseBody,Throwable error)
    {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setLoginExpired(false);
        errorInfo.setError(error);
        String responseBodyMsg = responseBody == null ? "" : responseBody;
        String message = responseBodyMsg;

        if (responseBodyMsg.equals("login session expired"))
        {
            errorInfo.setLoginExpired(true);
            message = "登录信息过期";
        }
        else if (error instanceof HttpResponseException)
        {
            HttpResponseException e = (HttpResponseException)error;
            int statusCode = e.getStatusCode();
            if (statusCode == 404)
            {
                message = "页面未找到，服务器可能在维护(404)";
            }
            else if (statusCode == 503)
            {
                message = "服务器暂时不可用(503)";
            }
            else
            {
                // For example, status 500 gives "服务器端逻辑错误(500)".
                message = String.format("服务器端逻辑错误(%s)",statusCode);
            }
        }
        else if (error instanceof HttpHostConnectException)
        {
            // This must stay before the SocketException check, because HttpHostConnectException
            // extends ConnectException, a SocketException subclass; swapped, it would get the
            // disconnected message.
            message = "网络不能连接";
        }
        else if (error instanceof SocketException)
        {
            message = "网络连接被断开";
        }
        else if (error instanceof SocketTimeoutException || error instanceof ConnectTimeoutException)
        {
            message = "连接超时";
        }
        else if (error instanceof UnknownHostException)
        {
            message = "不能连接到服务器，没有可用的网络";
        }
        else if (error instanceof ClassCastException)
        {
            message = "服务器返回不可识别的数据";
        }
        else if (error instanceof HttpResponseException)
        {
            message = "服务器返回不可识别的http数据";
        }
        
        errorInfo.setMessage(message);
        return errorInfo;
    }

}
