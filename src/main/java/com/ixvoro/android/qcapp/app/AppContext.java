/*
 * Singleton holding app-wide helpers: it keeps the Application from init, a locale fixed to
 * simplified Chinese, and the Resources captured when wrapContext applies that locale. String
 * lookups and formatting read that locale and those resources, so init and wrapContext must run
 * before getString or getFormattedString. Image loading goes through Glide on the application
 * context, and createEventLog fills a weight-check record from the user held by LoginCache.
 */
package com.ixvoro.android.qcapp.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.kit.core.KitBase;

import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.enums.WeightCheckType;
import com.ixvoro.android.qcapp.dto.CheckWeightRecord;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public final class AppContext {
    private static final AppContext instance = new AppContext();

    private Application application;
    private Locale locale;
    private Locale chineseLocale = Locale.SIMPLIFIED_CHINESE;
    private Resources resources;
    /**
     * Set once by init; later init calls keep the first Application and skip KitBase.init.
     */
    private Boolean initialized = false;

    private AppContext() {
        // The locale is always simplified Chinese.
        locale = chineseLocale;
    }

    /**
     * get singleton instance
     */
    public static AppContext getInstance() {
        return instance;
    }

    public String getString(int resId) {
        return resources.getString(resId);
    }

    /**
     * inflate binding
     *
     * @param layoutId layoutId
     * @param <T> T
     * @return T
     */
    public <T extends ViewDataBinding> T inflateBinding(Context context, int layoutId) {
        LayoutInflater inflater = android.view.LayoutInflater.from(context);
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // view to a container itself.
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    /**
     * init
     *
     * @param application application
     */
    public Boolean init(Application application) {
        if (initialized != Boolean.TRUE) {
            this.application = application;
            KitBase.init(application);
            initialized = true;
        }
        return initialized;
    }

    /**
     * get application
     *
     * @return application
     */
    public Context getApplication() {
        return application;
    }

    /**
     * get AppConfig
     */
    public KitBase getAppConfig() {
        return KitBase.getKit();
    }



    /**
     * 将 dp 值转换为像素
     */
    public int dp2px(float dpValue) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 10.5dp at
        // density 1.5 gives 15.75, returned as 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getApplication().getResources().getDisplayMetrics());
    }

    public boolean isMatchingLiteral(String result) {
        // Exact match against one fixed literal; null or any other text gives false.
        return "\u91cd\u91cf\u4e0d\u7b26".equals(result);
    }

    public Context wrapContext(Context context) {
        context = getAppConfig().getLocaleHelper().updateLocale(context, locale);
        // Only assignment of resources, so getString fails until some context has been wrapped.
        resources = context.getResources();
        return context;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean deleteFile(String path) {
        try {
            if(TextUtils.isEmpty(path)){
                return false;
            }
            File file = new File(path);
            // A missing file yields false without a delete attempt; any exception during the check
            // is printed and also yields false.
            return file.exists() && file.delete();
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    public String getFormattedString(int resId, Object... args){
         return formatString(getString(resId),args);
    }


    /**
     * 加载一张图片
     */
    public void loadImage(String url, ImageView imageView) {
        // Both disk and memory caching are off, so each call fetches the image again instead of
        // reusing an earlier copy from the same URL.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        loadImageWith(url, options, imageView);
    }


    public String getPicsDir(){
        // Only builds the path under the cache directory; it does not create the folder.
        return getApplication().getCacheDir() +"/pics";
    }
    /**
     * 根据目标请求选项加载图片
     */
    public void loadImageWith(String url, RequestOptions options, ImageView imageView) {
        // Bound to the application context, so the request is not tied to any activity's
        // lifecycle.
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(getApplication()).asBitmap();
        bitmapRequestBuilder.load(url).apply(options).into(imageView);
    }

    /**
     * 格式化文本
     */
    public String formatString(String s, Object... args) {
        // Uses the fixed locale, so numbers format the same whatever the device language.
        return String.format(getInstance().getLocale(), s, args);
    }

    public CheckWeightRecord createEventLog(WeightCheckType type) {
        CheckWeightRecord checkRecord = new CheckWeightRecord();
        checkRecord.setAppName("qcapp");
        checkRecord.setEventName(type.getName());
        checkRecord.setEventTime(new Date());
        // Calls LoginCache.getLoginUser four times and dereferences each result, so a user must be
        // logged in; the first call caches the user so the rest read from memory.
        checkRecord.setUserId(LoginCache.getLoginUser().getId());
        checkRecord.setUserName(LoginCache.getLoginUser().getUserNameCN());
        checkRecord.setSiteCode(LoginCache.getLoginUser().getOwnerSiteCode());
        checkRecord.setSiteName(LoginCache.getLoginUser().getOwnerSiteName());
        return checkRecord;
    }



}
