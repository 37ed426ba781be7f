/*
 * Runs a POST described by RequestHeaders on an AsyncTask thread and reports back. send starts the
 * task. The task applies any given timeouts to HttpHelper's shared statics, calls HttpHelper.post,
 * and then posts onSuccess or onFailure to the request's Handler. buildFormEntity packs a JSON
 * string into the single form field req.
 */
package case_.for_.do_.for_.do_.net;

import android.os.AsyncTask;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicNameValuePair;

import case_.for_.do_.for_.do_.model.HttpResult;

//网络请求工具类
public class RequestUtil
{
    public static void send(RequestHeaders headers)
    {
        // 开启网络请求任务
        new RequestTask().execute(headers);
    }
    
    /**
     * Encodes the JSON as the form field req, e.g. {"a":1} becomes req=%7B%22a%22%3A1%7D; returns
     * null if the charset is rejected.
     */
    public static AbstractHttpEntity buildFormEntity(String requestJson)
    {
        // 封装请求参数
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("req", requestJson));
        try
        {
            return new UrlEncodedFormEntity(list,"utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return null;
        }
    }


    // 网络请求任务
    public static class RequestTask extends AsyncTask<RequestHeaders,Void,Void>
    {
        
        @Override
        protected Void doInBackground(RequestHeaders... requests)
        {
            // Only the first request is handled; any extra arguments are ignored.
            final RequestHeaders requestHeaders = requests[0];
            final String url = requestHeaders.url;
            final Handler handler = requestHeaders.handler;
            
            // 设置超时时间和读写时间
            if (requestHeaders.connectTimeout != null)
            {
                // This overwrites a static that every post shares, so the value persists for later
                // requests that set no timeout of their own.
                HttpHelper.connectTimeout = requestHeaders.connectTimeout;
            }
            if (requestHeaders.readTimeout != null)
            {
                HttpHelper.readTimeout = requestHeaders.readTimeout;
            }
            
            // 开始发送任务
            try
            {
                HttpResult httpResult = HttpHelper.post(url,requestHeaders.entity,requestHeaders.headers);
                final int status = httpResult.response.getStatusLine().getStatusCode();
                final String body = httpResult.body;
                
                // Only status 200 counts as success; any other, e.g. 404, reaches onFailure as an
                // HttpResponseException carrying that status, together with the body.
                handler.post(status == 200 ? new Runnable()
                {
                    @Override
                    public void run()
                    {
                        requestHeaders.callback.onSuccess(status,body);
                    }
                    
                } : new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        requestHeaders.callback.onFailure(new HttpResponseException(status,"http错误"),body);
                    }
                });
                
                // Runs directly on the background thread, not through the handler, so it can run
                // before the posted onSuccess or onFailure.
                requestHeaders.callback.onResponse(httpResult.response);
            }
            catch (final Exception e)
            {
                
                // This also catches an exception thrown by onResponse, so onFailure can follow an
                // onSuccess that was already posted; the failure always gets an empty body here.
                handler.post(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        requestHeaders.callback.onFailure(e,"");
                    }
                });
            }
            return null;
        }
        
    }
}
