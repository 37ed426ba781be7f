/*
 * Full-screen viewer for a single image, reached through start with an image URI. The URI travels
 * in the intent extra "EXTRA_IMAGE_URI" and is loaded by Glide into a PhotoView. The toolbar's up
 * arrow acts as the back button.
 */
package com.ixvoro.android.qcapp.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseViewActivity;
import com.bumptech.glide.Glide;

import dagger.internal.Preconditions;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewActivity extends BaseViewActivity {

    @BindView(R.id.photo_view)
    PhotoView photoView;

    private String imageUri;

    /**
     * The caller's URI string goes in as the extra that onCreate reads back.
     */
    public static void start(Context context, String imageUri) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("EXTRA_IMAGE_URI", imageUri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview_act);
        // The binding has to come after setContentView so photoView can be found in the inflated
        // layout.
        setUnbinder(ButterKnife.bind(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        imageUri = getIntent().getStringExtra("EXTRA_IMAGE_URI");
        // Launching without the extra throws a NullPointerException here, before any load is
        // attempted.
        Preconditions.checkNotNull(imageUri);
        // The same placeholder covers both loading and failure, and dontAnimate shows the image
        // without a fade.
        Glide.with(this)
            .load(imageUri)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .dontAnimate()
            .into(photoView);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
