/*
 * photos is filled once from MediaStore in initData and backs the adapter. selected is shared by
 * the grid's click handler, which adds or removes a path, and the floating button's handler, which
 * returns it. initView sets the three-column layout manager, and initData then queries the gallery
 * and installs the adapter.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.image.ImageLoader;

import java.util.ArrayList;

/**
 * Photo picker: the gallery's images in a grid, a tap toggles one, the button returns the chosen
 * paths as the "picture" extra.
 */
public class PhotoActivity extends MyActivity {

    @BindView(R.id.rv_photo_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab_photo_floating)
    FloatingActionButton mFloatingView;

    private final ArrayList<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.photo_activity;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initData() {
        // Only the DATA column is requested, sorted by DATE_ADDED descending. Try-with-resources
        // closes the cursor, and a null cursor just leaves photos empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) photos.add(cursor.getString(0));
        }
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // Row height is a third of the grid's width, which gives roughly square cells: a
                // 1080-pixel-wide grid gives 360-pixel rows.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String path = photos.get(position);
                ImageView imageView = (ImageView) holder.itemView;
                ImageLoader.with(PhotoActivity.this).load(path).into(imageView);
                // Selected images are drawn at half opacity; because views are recycled, alpha is
                // set on every bind in both cases.
                imageView.setAlpha(selected.contains(path) ? 0.5f : 1f);
                imageView.setOnClickListener(v -> {
                    // remove returns false when the path was not selected, so one line toggles: a
                    // first tap adds the path and a second tap removes it.
                    if (!selected.remove(path)) selected.add(path);
                    // Uses the holder's position at click time to redraw just this cell with its
                    // new alpha.
                    notifyItemChanged(holder.getAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
    }

    @OnClick(R.id.fab_photo_floating)
    public void onClick(View view) {
        // selected keeps tap order, so the returned list holds paths in the order they were
        // picked, and it is empty if none were picked.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("picture", selected));
        finish();
    }
}
