/*
 * A name-value pair that HttpHelper.post sets on the outgoing request.
 */
package case_.for_.do_.for_.do_.net;

public class HttpHeader
{
    public String name;
    public String value;
    
    public HttpHeader(String name,String value)
    {
        this.name = name;
        this.value = value;
    }
}
