// Stand-in for base.application.BaseApplication, the Application base class of an in-house library
// that is not served. BestApp extends it and only calls the Application members it inherits.
package base.application;

import android.app.Application;

public class BaseApplication extends Application {
}
