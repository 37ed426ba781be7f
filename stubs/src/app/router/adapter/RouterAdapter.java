// Stand-in for app.router.adapter.RouterAdapter of the in-house request library, not served:
// holds the Gson that parses the JSON bodies of responses (BestApp passes RequestHelper.createGson()).
package app.router.adapter;

import com.google.gson.Gson;

public class RouterAdapter {
    private final Gson gson;

    public RouterAdapter(Gson gson) {
        this.gson = gson;
    }

    public Gson getGson() {
        return gson;
    }
}
