// Stand-in for base.net.request.RequestController of the in-house request library, not served.
// RequestBuilder collects url, token, form params and files; execute() sends them at once (on the
// calling thread) as a multipart/form-data POST, the token as form field "token"; parse(TypeToken)
// turns the JSON body into the given type with the Gson of the RouterAdapter set in RouterSetup.
package base.net.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.request.error.RequestException;
import app.router.RouterConfig;
import app.router.RouterSetup;

public class RequestController {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private int statusCode;
    private String body;
    private RequestException exception;

    RequestController() {
    }

    public ResponseProcessor parse(TypeToken<?> type) {
        if (exception != null) {
            return new ResponseProcessor(null, exception);
        }
        try {
            Gson gson = RouterSetup.getAdapter() != null ? RouterSetup.getAdapter().getGson() : new Gson();
            Object data = gson.fromJson(body, type.getType());
            return new ResponseProcessor(data, null);
        } catch (RuntimeException e) {
            RequestException ex = new RequestException(e);
            ex.setStatusCode(statusCode);
            ex.setText(e.getMessage());
            return new ResponseProcessor(null, ex);
        }
    }

    public static class RequestBuilder {
        private final String url;
        private String token;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();

        public RequestBuilder(String url) {
            this.url = url;
        }

        public RequestBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public RequestBuilder addParam(String name, String value) {
            params.put(name, value);
            return this;
        }

        public RequestBuilder addFiles(Map<String, File> files) {
            this.files.putAll(files);
            return this;
        }

        public RequestController execute() {
            RequestController result = new RequestController();
            HttpURLConnection connection = null;
            try {
                RouterConfig config = RouterSetup.getConfig();
                String boundary = "----base-net-" + UUID.randomUUID();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(config.getConnectTimeoutMillis());
                connection.setReadTimeout(config.getReadTimeoutMillis());
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = connection.getOutputStream();
                if (token != null) {
                    writeField(out, boundary, "token", token);
                }
                for (Map.Entry<String, String> param : params.entrySet()) {
                    writeField(out, boundary, param.getKey(), param.getValue());
                }
                for (Map.Entry<String, File> file : files.entrySet()) {
                    writeFile(out, boundary, file.getKey(), file.getValue());
                }
                out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
                out.close();

                result.statusCode = connection.getResponseCode();
                InputStream in = result.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                result.body = in == null ? null : readAll(in);
                if (result.statusCode >= 400) {
                    RequestException ex = new RequestException();
                    ex.setStatusCode(result.statusCode);
                    ex.setText("HTTP " + result.statusCode);
                    result.exception = ex;
                }
            } catch (IOException e) {
                RequestException ex = new RequestException(e);
                ex.setErrorKey("connectionError");
                ex.setText(e.getMessage());
                result.exception = ex;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        private static void writeField(OutputStream out, String boundary, String name, String value) throws IOException {
            String part = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + (value == null ? "" : value) + "\r\n";
            out.write(part.getBytes(UTF8));
        }

        private static void writeFile(OutputStream out, String boundary, String name, File file) throws IOException {
            String head = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n";
            out.write(head.getBytes(UTF8));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes(UTF8));
        }

        private static String readAll(InputStream in) throws IOException {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), UTF8);
            } finally {
                in.close();
            }
        }
    }
}
