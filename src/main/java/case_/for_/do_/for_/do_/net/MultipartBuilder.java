/*
 * Builds a multipart/form-data request body in memory and serves it to Apache HttpClient as an
 * HttpEntity. Each add call writes one complete part into the shared byte buffer at once, reading
 * and closing the given stream, so parts appear in call order. The closing boundary is appended
 * once, either by the add call marked isLast or by the first call to getContentLength, getContent
 * or writeTo. That way the reported length and the bytes sent both include it.
 */
package case_.for_.do_.for_.do_.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

// 多部分表单请求实体 (multipart/form-data), built by MultipartParams.toEntity
public class MultipartBuilder implements HttpEntity
{
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * There are 64 characters here; the constructor draws 30 of them at random for the boundary,
     * which also appears in the Content-Type header.
     */
    private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final String boundary;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Makes sure the closing boundary is written at most once, however many of the read methods
     * run.
     */
    private boolean lastWritten = false;

    public MultipartBuilder()
    {
        StringBuilder buf = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 30; i++)
        {
            buf.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
        }
        this.boundary = buf.toString();
    }

    // 文本参数
    public void addText(String key,String value,boolean isLast)
    {
        writePart(key,null,"text/plain; charset=UTF-8",new ByteArrayInputStream(value.getBytes(UTF_8)),isLast);
    }

    // 带类型的文件流参数
    public void addStream(String key,String fileName,InputStream stream,String contentType,boolean isLast)
    {
        writePart(key,fileName,contentType,stream,isLast);
    }

    // 文件流参数，类型为 application/octet-stream
    public void addFileStream(String key,String fileName,InputStream stream,boolean isLast)
    {
        writePart(key,fileName,"application/octet-stream",stream,isLast);
    }

    /**
     * A text part comes out as: --boundary, a Content-Disposition line with the name, a
     * Content-Type line, an empty line, the value bytes, then CRLF. A file name adds a filename
     * attribute and a binary Content-Transfer-Encoding line.
     */
    private void writePart(String key,String fileName,String contentType,InputStream stream,boolean isLast)
    {
        try
        {
            write("--" + boundary + "\r\n");
            String disposition = "Content-Disposition: form-data; name=\"" + key + "\"";
            if (fileName != null)
            {
                disposition += "; filename=\"" + fileName + "\"";
            }
            write(disposition + "\r\n");
            write("Content-Type: " + contentType + "\r\n");
            if (fileName != null)
            {
                write("Content-Transfer-Encoding: binary\r\n");
            }
            write("\r\n");
            try
            {
                byte[] buf = new byte[4096];
                int len;
                while ((len = stream.read(buf)) != -1)
                {
                    out.write(buf,0,len);
                }
            }
            finally
            {
                // The stream is closed here even when a read fails, so callers hand over ownership
                // of it.
                stream.close();
            }
            write("\r\n");
            if (isLast)
            {
                writeLastBoundary();
            }
        }
        catch (IOException e)
        {
            // Read failures surface as unchecked exceptions, since the add methods declare none.
            throw new RuntimeException(e);
        }
    }

    private void write(String s)
    {
        byte[] bytes = s.getBytes(UTF_8);
        out.write(bytes,0,bytes.length);
    }

    // 结束分隔符只写一次
    private void writeLastBoundary()
    {
        if (!lastWritten)
        {
            write("--" + boundary + "--\r\n");
            lastWritten = true;
        }
    }

    @Override
    public boolean isRepeatable()
    {
        // The body is a byte buffer, so it can be read or written any number of times.
        return true;
    }

    @Override
    public boolean isChunked()
    {
        return false;
    }

    @Override
    public long getContentLength()
    {
        writeLastBoundary();
        return out.size();
    }

    @Override
    public Header getContentType()
    {
        return new BasicHeader("Content-Type","multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding()
    {
        return null;
    }

    @Override
    public InputStream getContent()
    {
        writeLastBoundary();
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException
    {
        writeLastBoundary();
        out.writeTo(outstream);
    }

    @Override
    public boolean isStreaming()
    {
        return false;
    }

    @Override
    @Deprecated
    public void consumeContent()
    {
    }
}
