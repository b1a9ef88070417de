/*
 * Builds one gallery page from its arguments. The title and caption go into a sliding panel, and
 * the photo is requested from BitmapLoader: it is shown at once when cached, otherwise later
 * through PhotoImageCallback. Inside a PhotoViewPager, a PhotoPageLoader links the image view to
 * the pager; the page is marked unloaded when the view is created and destroyed, and loaded when
 * setImageBitmapReset runs. A tap toggles the panel and stores the new state on the hosting
 * gallery activity.
 */
package com.mivorio.dev230353.app214341;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;

/**
 * One gallery page: the photo from the assets, with its title and caption in a sliding panel that
 * a tap on the photo hides or shows again.
 */
public final class PhotoViewerFragment extends Fragment implements View.OnClickListener {
    PhotoPagerImageView imageView;
    SlidingPanel panel;
    private PhotoPageLoader pageLoader;

    /**
     * The values travel in the arguments bundle, so they are still there when the fragment is
     * re-created.
     */
    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean visible, boolean viewerMode) {
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("visible", visible);
        args.putBoolean("viewerMode", viewerMode);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        imageView = (PhotoPagerImageView) view.findViewById(R.id.photo_image);
        panel = (SlidingPanel) view.findViewById(R.id.photo_panel);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
        // visible decides whether the panel starts shown, which lets later pages follow the state
        // last chosen by a tap.
        panel.setVisibility(args.getBoolean("visible") ? View.VISIBLE : View.GONE);
        imageView.setOnClickListener(this);
        // Only a PhotoViewPager container gets a loader; elsewhere imageView.pageLoader stays null
        // and setImageBitmapReset sends no notification.
        if (container instanceof PhotoViewPager) {
            pageLoader = new PhotoPageLoader((PhotoViewPager) container);
            pageLoader.setImageView(imageView);
            imageView.pageLoader = pageLoader;
            // The page starts out unloaded, so its photo stays invisible until a bitmap arrives.
            pageLoader.notifyUnloaded();
        }
        String assetPath = args.getString("assetPath");
        // The tag holds the requested path while a load is pending, and is cleared when the cached
        // bitmap is used at once.
        imageView.setTag(assetPath);
        BitmapDrawable cached = BitmapLoader.create(getActivity()).load(assetPath, new PhotoImageCallback(imageView, assetPath));
        if (cached != null) {
            imageView.setTag(null);
            imageView.setImageBitmapReset(cached.getBitmap());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (pageLoader != null) {
            pageLoader.notifyUnloaded();
        }
        super.onDestroyView();
    }

    /** A tap on the photo hides or shows the panel; the gallery remembers it for the next pages. */
    @Override
    public void onClick(View v) {
        // The panel is shown when it is hidden, or when it still has an animation attached
        // (getAnimation non-null), so a tap during an animation shows it again.
        boolean visible = panel.getVisibility() != View.VISIBLE || panel.getAnimation() != null;
        if (visible) {
            panel.show();
        } else {
            panel.hide();
        }
        // Only the two gallery activities keep the flag; any other host is left unchanged.
        if (getActivity() instanceof Gallery12621) {
            ((Gallery12621) getActivity()).visible = visible;
        } else if (getActivity() instanceof Gallery15175) {
            ((Gallery15175) getActivity()).visible = visible;
        }
    }

    /** Returns false when the photo has not been loaded or the wallpaper could not be set. */
    boolean setAsWallpaper() {
        // Uses the bitmap the view holds, so a page whose photo has not arrived yet returns false.
        if (imageView == null || imageView.rotatedBitmap == null || imageView.rotatedBitmap.bitmap == null) {
            return false;
        }
        try {
            WallpaperManager.getInstance(getActivity()).setBitmap(imageView.rotatedBitmap.bitmap);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
