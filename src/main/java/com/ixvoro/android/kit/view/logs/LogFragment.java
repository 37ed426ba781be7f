/*
 * Shows a text log as a scrolling list of small black text rows, splitting long content into
 * 4000-character chunks in a Callable handed to runAsync. The content comes from setLogData or,
 * when that is empty, from the cache entry named by the host activity's logId intent extra;
 * createFromIntent prepares that second case. Loading starts in onInitView, and each list the
 * LiveData delivers replaces the adapter's items.
 */
package com.ixvoro.android.kit.view.logs;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.kit.core.KitBase;
import com.ixvoro.android.kit.view.BaseFragment;
import com.ixvoro.android.kit.view.adapter.SimpleAdapter;
import com.ixvoro.android.kit.view.widget.ScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LogFragment extends BaseFragment {

    private String title;
    private String content;

    /**
     * Layout id 0 is never inflated, because createHolder builds each row as a TextView in code.
     */
    private SimpleAdapter<String> logAdapter = new SimpleAdapter<String>(0) {
        @Override
        protected ItemHolder createHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(getContext());
            view.setTextSize(9);
            view.setTextColor(Color.BLACK);
            return super.newViewHolder(view);
        }

        @Override
        public boolean onItemLongClick(final ItemHolder holder, int position) {
            // Long-pressing any row copies the whole log, not only that row's chunk, and returning
            // true consumes the press.
            boolean success = getKit().getClipboardHelper().copyText(getContext(), content);
            if (success) showToast("Copy to clipboard");
            return true;
        }

        @Override
        public void bindItem(ItemHolder holder, int position) {
            View view = holder.itemView;
            if (view instanceof TextView) {
                ((TextView) view).setText(getItem(position));
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollRecyclerView recyclerView = new ScrollRecyclerView(inflater.getContext());
        applyAdapter(recyclerView, false);
        recyclerView.setAdapter(logAdapter);
        recyclerView.setPadding(5, 5, 5, 5);
        return recyclerView;
    }

    /**
     * Call this before onInitView so the title is shown; a non-empty log passed here also skips
     * the cache lookup by logId.
     */
    public void setLogData(String title, String log) {
        this.title = title;
        this.content = log;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        if (getLifecycleActivity() != null) {
            setTitleText(title);
            getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        LiveData<List<String>> data = runAsync(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> result = new ArrayList<>();
                try {
                    // Content from setLogData is used first, and only empty content falls back to
                    // the cached string stored under logId.
                    if (getKit().isEmpty(content)) {
                        String logId = requireActivity().getIntent().getStringExtra("logId");
                        if (getKit().isNotEmpty(logId)) {
                            content = getKit().getCacheManager().get(logId, String.class);
                        }
                    }
                    if (getKit().isNotEmpty(content)) {
                        int contentLen = content.length();
                        int chunkCount;
                        // This is a ceiling division: 9000 characters give 9000/4000 + 1 = 3
                        // chunks, while 8000 characters give exactly 2.
                        if (contentLen % 4000 == 0)
                            chunkCount = contentLen / 4000;
                        else
                            chunkCount = contentLen / 4000 + 1;
                        for (int i = 0; i < chunkCount; i++) {
                            // The last chunk ends at the content length, so for 9000 characters
                            // the chunks are 0-4000, 4000-8000 and 8000-9000.
                            int end = i == chunkCount - 1 ? contentLen : (i + 1) * 4000;
                            result.add(content.substring(i * 4000, end));
                        }
                    }
                } catch (Throwable e) {
                    // Errors are only logged, and the list is still returned; it is empty if the
                    // failure came before chunking.
                    logError(e);
                }
                return result;
            }
        });
        showLoading();
        data.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> data) {
                logAdapter.replaceItems(data);
            }
        });
    }

    /**
     * Returns null when logging is disabled, when the activity or its intent is missing, or when
     * there is no logId extra; otherwise the fragment starts with an empty log, so onInitView
     * loads it from the cache.
     */
    public static LogFragment createFromIntent(Activity activity) {
        if (!KitBase.getKit().getLogger().isEnabled())
            return null;
        if (activity == null || activity.getIntent() == null)
            return null;
        String logId = activity.getIntent().getStringExtra("logId");
        if (KitBase.getKit().isNotEmpty(logId)) {
            LogFragment logFragment = new LogFragment();
            logFragment.setLogData("Log", "");
            return logFragment;
        }
        return null;
    }
}
