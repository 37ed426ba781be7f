/*
 * Carries what HttpHelper.buildError produces: the user-facing message and whether the server
 * reported an expired login session.
 */
package case_.for_.do_.for_.do_.model;

public class ErrorInfo
{
    // 错误信息
    private String message;
    // 登陆过期 
    private boolean loginExpired;
    
    // set和get方法
    public String getMessage()
    {
        return message;
    }
    
    public void setMessage(String message)
    {
        this.message = message;
    }
    
    public boolean isLoginExpired()
    {
        return loginExpired;
    }
    
    public void setLoginExpired(boolean loginExpired)
    {
        this.loginExpired = loginExpired;
    }

    public void setError(Throwable error)
    {
    }
}
