// Stand-in for app.router.RouterSetup, the set-up entry of the in-house request library, not served.
// BestApp calls init(Context, config) and setAdapter(RouterAdapter); base.net.* reads them back.
package app.router;

import android.content.Context;

import app.router.adapter.RouterAdapter;

public final class RouterSetup {
    private static RouterConfig config = new RouterConfig(30000, 30000);
    private static RouterAdapter adapter;

    private RouterSetup() {
    }

    public static void init(Context context, RouterConfig config) {
        RouterSetup.config = config;
    }

    public static void setAdapter(RouterAdapter adapter) {
        RouterSetup.adapter = adapter;
    }

    public static RouterConfig getConfig() {
        return config;
    }

    public static RouterAdapter getAdapter() {
        return adapter;
    }
}
