/*
 * The home grid takes its titles from the activity_titles array and its icons from IconLoader. A
 * tap starts the class listed at the same index in activity_classes, so the two arrays must stay
 * in the same order and length.
 */
package com.mivorio.dev230353.app214341;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The launcher: a grid of the sections with their icons. A tap starts that section.
 */
public final class MivorioHomeActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
    IconLoader iconLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the base class's onStart begins tracking this screen.
        Analytics.initTracking(this);
        setContentView(R.layout.home);
        iconLoader = new IconLoader(new LruDrawableCache(this), this);
        GridView grid = (GridView) findViewById(R.id.home_grid);
        grid.setAdapter(new ArrayAdapter<String>(this, R.layout.home_item, R.id.home_item_title,
                getResources().getStringArray(R.array.activity_titles)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ImageView icon = (ImageView) row.findViewById(R.id.home_item_icon);
                icon.setImageDrawable(null);
                // The row may be recycled, so its old image is cleared first. The row is then
                // tagged with this position, the same value handed to TagCheckingImageTarget.
                icon.setTag(position);
                Drawable d = iconLoader.load(position, new TagCheckingImageTarget(icon, position));
                // An icon available at once replaces the empty image now, and the tag is cleared.
                if (d != null) {
                    icon.setTag(null);
                    icon.setImageDrawable(d);
                }
                return row;
            }
        });
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] classNames = getResources().getStringArray(R.array.activity_classes);
        // Example: an entry Map16411 starts <package name>.Map16411, so every listed class must
        // sit in the app's own package.
        startActivity(new Intent().setClassName(this, getPackageName() + "." + classNames[position]));
    }
}
