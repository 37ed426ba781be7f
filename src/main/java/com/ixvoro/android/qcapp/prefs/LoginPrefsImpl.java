/*
 * Persists the last typed user name and password in the SharedPreferences file "v6_qc_pref"
 * through SPUtils. Each value sits under its own fixed key.
 */
package com.ixvoro.android.qcapp.prefs;

import com.blankj.utilcode.util.SPUtils;

public class LoginPrefsImpl implements LoginPrefs {
    
    private final SPUtils prefsHelper;
    
    public LoginPrefsImpl() {
        // Every instance opens the same named file, so a value written through one instance is
        // read back by any other.
        prefsHelper = SPUtils.getInstance("v6_qc_pref");
    }
    
    @Override
    public void setLastInputUserName(String userName) {
        prefsHelper.put("PK_LAST_INPUT_USER_NAME", userName);
    }
    
    @Override
    public String getLastInputUserName() {
        return prefsHelper.getString("PK_LAST_INPUT_USER_NAME");
    }
    
    @Override
    public void setLastInputPassword(String password) {
        prefsHelper.put("PK_LAST_INPUT_PASSWORD", password);
    }
    
    @Override
    public String getLastInputPassword() {
        return prefsHelper.getString("PK_LAST_INPUT_PASSWORD");
    }
}
