/*
 * Stores and returns the last user name and password typed at login.
 */
package com.ixvoro.android.qcapp.prefs;

public interface LoginPrefs {

    void setLastInputUserName(String userName);
    
    String getLastInputUserName();
    
    void setLastInputPassword(String password);
    
    String getLastInputPassword();
}
