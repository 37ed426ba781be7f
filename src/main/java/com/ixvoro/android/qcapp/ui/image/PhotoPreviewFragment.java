/*
 * Shows a list of photo paths in a pager, one zoomable PhotoView per page, with an "n/total" title
 * that follows the current page. When showMenu is on, a delete menu item deletes the current file,
 * drops it from the list and passes its path to callbacks registered through setOnDeleteCallback.
 * The fragment closes once no photos remain. The setters must be called before the view is
 * created, because onInitView reads photos, showMenu and startPosition.
 */
package com.ixvoro.android.qcapp.ui.image;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixvoro.android.kit.view.adapter.PageAdapter;
import com.ixvoro.android.kit.view.callback.ViewCallback;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.AppContext;
import com.ixvoro.android.qcapp.base.BaseBindingFragment;
import com.ixvoro.android.qcapp.databinding.PhotoViewBinding;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPreviewFragment extends BaseBindingFragment<PhotoViewBinding> {

    /**
     * The fragment's own list, filled by addPhotos, so removing a path here does not change the
     * caller's list.
     */
    private List<String> photos = new ArrayList<>();
    private boolean showMenu = true;
    /**
     * Zero-based index into photos of the page shown first.
     */
    private int startPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutId(R.layout.photo_view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_photo, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Deletes the file for the current page, then rebuilds the adapter so the pager drops that
        // page.
        if (id == R.id.menu_photo_delete) {
            int position = binding.viewPager.getCurrentItem();
            // The path leaves the list only once its file is deleted, so a failed delete keeps it
            // here and in the caller.
            String target = photos.get(position);
            if (AppContext.getInstance().deleteFile(target)) {
                photos.remove(position);
                binding.viewPager.setAdapter(createAdapter());
                // Clamps the page to the new last index: with three photos and the third deleted,
                // min(2, 1) gives page 1. When none remain this gives -1, and the fragment closes
                // below.
                binding.viewPager.setCurrentItem(Math.min(position, photos.size() - 1), false);
                // Passes the deleted path to the callbacks added through setOnDeleteCallback.
                deliverDefaultResult(target);
            }
            // Runs whether or not the delete worked, so the title is refreshed in both cases.
            if (photos.isEmpty()) {
                closeFragment();
            } else {
                setTitleText((binding.viewPager.getCurrentItem() + 1) + "/" + photos.size());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public PhotoPreviewFragment setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public PhotoPreviewFragment setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
        return this;
    }

    /**
     * Registered as a default callback, which gets the path passed to deliverDefaultResult after
     * each successful delete.
     */
    public PhotoPreviewFragment setOnDeleteCallback(ViewCallback<String> callback) {
        addDefaultCallback(callback);
        return this;
    }

    public PhotoPreviewFragment addPhotos(List<String> photos) {
        if (photos != null) {
            this.photos.addAll(photos);
        }
        return this;
    }

    @Override
    protected void onInitView() {
        // With no photos the menu stays off and a fixed title replaces the counter.
        if (photos.size() > 0) {
            setHasOptionsMenu(showMenu);
            setTitleText("1/" + photos.size());
        } else {
            setTitleRes(R.string.photo_view_title);
        }
        binding.viewPager.setAdapter(createAdapter());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The title is 1-based: page 0 of 5 reads 1/5.
                setTitleText((position + 1) + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applied after the adapter is set, so the index refers to pages that exist.
        binding.viewPager.setCurrentItem(startPosition);
    }

    /**
     * Pages are built on demand from the live photos list, so the adapter made after a delete
     * reflects the shorter list.
     */
    private PageAdapter createAdapter() {
        return new PageAdapter() {
            @Override
            public View createPage(ViewGroup container, int index) {
                PhotoView photoView = new PhotoView(getLifecycleActivity());
                photoView.setBackgroundColor(Color.BLACK);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                String photo = photos.get(index);
                AppContext.getInstance().loadImage(photo, photoView);

                return photoView;
            }

            @Override
            public int getCount() {
                return photos.size();
            }
        };
    }
}
