// Stand-in for the configuration object of the in-house request library ("router"), not served.
// SettingsStore.getConfig() builds it and RouterSetup.init(Context, RouterConfig) takes it.
package app.router;

public class RouterConfig {
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;

    public RouterConfig(int connectTimeoutMillis, int readTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    public int getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public int getReadTimeoutMillis() {
        return readTimeoutMillis;
    }
}
