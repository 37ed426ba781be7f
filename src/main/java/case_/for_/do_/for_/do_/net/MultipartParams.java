package case_.for_.do_.for_.do_.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;

// 多部分表单请求参数
public class MultipartParams
{
    public MultipartParams()
    {
        super();
        
        // All three maps are ConcurrentHashMap, which rejects null keys and null values.
        this.initMaps();
    }
    
    private void initMaps()
    {
        this.stringParams = new ConcurrentHashMap<String,String>();
        this.fileParams = new ConcurrentHashMap<String,MultipartParams.FileEntry>();
        this.listParams = new ConcurrentHashMap<String,ArrayList<String>>();
    }
    
    protected ConcurrentHashMap<String,String> stringParams;
    protected ConcurrentHashMap<String,FileEntry> fileParams;
    protected ConcurrentHashMap<String,ArrayList<String>> listParams;

    /**
     * Adds a string param
     * 
     * @param key
     *            the key name for the new param.
     * @param value
     *            the value string for the new param.
     */
    public void addParam(String key,String value)
    {
        // Null keys or values are dropped silently rather than thrown; a repeated key replaces the
        // earlier value.
        if (key != null && value != null)
        {
            this.stringParams.put(key,value);
        }
    }
    
    /**
     * Returns an HttpEntity containing all request parameters
     */
    public HttpEntity toEntity()
    {
        // Parts go out as files, then strings, then lists; order within each group follows map
        // iteration and is unspecified.
        MultipartBuilder builder = new MultipartBuilder();

      // lastIndex is the index of the last entry across all three maps, e.g. 1 file, 2 strings and 1
      // list give 3.
      int i = 0, lastIndex = this.fileParams.keySet().size() + this.stringParams.keySet().size() + this.listParams.keySet().size() - 1;

      for (Entry<String,FileEntry> entry : this.fileParams.entrySet()) {
         FileEntry file = entry.getValue();
         if (file.stream != null) {
            // Only the entry whose index equals lastIndex is passed true.
            boolean isLast = i == lastIndex;
            // A file with a content type goes through addStream, one without goes through
            // addFileStream.
            if (file.contentType != null)
               builder.addStream(entry.getKey(), file.getFileName(), file.stream,
                  file.contentType, isLast);
            else {
               builder.addFileStream(entry.getKey(), file.getFileName(),
                  file.stream, isLast);
            }
         }

         i++;
      }
      for (Entry<String,String> entry : this.stringParams.entrySet())
        {
            boolean isLast = i == lastIndex;
            builder.addText(entry.getKey(),entry.getValue(),isLast);
            i++;
        }
      for (Entry<String,ArrayList<String>> entry : this.listParams.entrySet())
      {
          boolean isLast = i == lastIndex;
          ArrayList<String> list = entry.getValue();
          int current = 0,listSize = list.size();
          
          for (String item : list)
          {
              // Within the last list only its final item is marked last, e.g. three items there
              // give false, false, true.
              if(isLast && current == listSize - 1) {
                  builder.addText(entry.getKey(),item,true);
              } else {
                  builder.addText(entry.getKey(),item,false);
              }
              current++;
          }
          i++;
      }

        return builder;
    }
    
    /**
     * Adds a file param
     * 
     * @param key
     *            the key name for the new param.
     * @param file
     *            the file to add.
     */
    public void addFile(String key,File file) throws FileNotFoundException
    {
        // The file is opened here, so a missing file fails now rather than when the entity is
        // built.
        this.addStream(key,new FileInputStream(file),file.getName());
    }
    
    /**
     * Adds a param with stream as value to the request.
     * 
     * @param key
     *            the key name for the new param.
     * @param stream
     *            the input stream to write to the OutputStream.
     * @param fileName
     *            the name of the file.
     */
    public void addStream(String key,InputStream stream,String fileName)
    {
        this.putStream(key,stream,fileName,null);
    }
    
    @Override
    public String toString()
    {
        // A readable summary, not a request body: values are not URL-encoded and file params show
        // as FILE. Order is strings, files, then lists.
        StringBuilder result = new StringBuilder();
        for (Entry<String,String> entry : this.stringParams.entrySet())
        {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }
        
        for (Entry<String,FileEntry> entry : this.fileParams.entrySet())
        {
            if (result.length() > 0) {
               result.append("&");
            }

            result.append(entry.getKey());
            result.append("=");
            result.append("FILE");
        }

        for (Entry<String,ArrayList<String>> entry : this.listParams.entrySet())
        {
            if (result.length() > 0)
                result.append("&");
            
            ArrayList<String> list = entry.getValue();
            for (String item : list)
            {
                if(list.indexOf(item) != 0)
                    result.append("&");
                
                result.append(entry.getKey());
                result.append("=");
                result.append(item);
                
            }
        }

        return result.toString();
    }
    
    /**
     * Adds a param with stream as value and filename to the request.
     * 
     * @param key
     *            the key name for the new param.
     * @param stream
     *            the input stream to write to the OutputStream.
     * @param fileName
     *            the name of the file.
     * @param contentType
     *            the content type of the file, eg. application/json
     */
    public void putStream(String key,InputStream stream,String fileName,String contentType)
    {
        // A null key or stream is ignored; fileName and contentType may be null.
        if (key != null && stream != null)
        {
            this.fileParams.put(key,new FileEntry(stream,fileName,contentType));
        }
    }
    
    // 文件参数
    protected static class FileEntry
    {
        
        public InputStream stream;
        public String fileName;
        public String contentType;

        public FileEntry(InputStream stream,String fileName,String contentType)
        {
            this.stream = stream;
            this.fileName = fileName;
            this.contentType = contentType;
        }
        
        public String getFileName()
        {
            // A null name falls back to "nofilename".
            if (this.fileName != null) {
               return this.fileName;
            }
            else {
               return "nofilename";
            }

        }
    }

}
