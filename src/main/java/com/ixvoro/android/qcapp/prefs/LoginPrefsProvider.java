/*
 * Supplies LoginPrefsImpl objects for dependency injection. The provider itself is a lazily
 * created singleton, but get() builds a new LoginPrefsImpl on every call.
 */
package com.ixvoro.android.qcapp.prefs;

import javax.inject.Provider;

public final class LoginPrefsProvider implements Provider<LoginPrefsImpl> {
    /**
     * 创建一个单例
     */
    private static final class Holder {
        /**
         * Created on the first getInstance call; class initialisation makes this thread-safe
         * without locking.
         */
        private static final LoginPrefsProvider INSTANCE = new LoginPrefsProvider();
    }
    
    public static LoginPrefsProvider getInstance() {
        return LoginPrefsProvider.Holder.INSTANCE;
    }
    
    public static LoginPrefsImpl createPrefs() {
        return new LoginPrefsImpl();
    }
    
    @Override
    public LoginPrefsImpl get() {
        return LoginPrefsProvider.createPrefs();
    }
}
