package com.mivorio.dev230353.app214341;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * A drawable callback that only sets the image if the view's tag still
 * matches the requested tag id
 */
public final class TagCheckingImageTarget implements DrawableCallback {

	/**
	 * Soft reference, so a pending load does not keep the view alive. If the view has been
	 * collected, the drawable is dropped.
	 */
	private final SoftReference<ImageView> viewRef;
	private final int tagId;

	/**
	 * Constructor with view and tag id
	 *
	 * @param view the view
	 * @param tagId the tag ID
	 */
	public TagCheckingImageTarget(ImageView view, int tagId) {
		viewRef = new SoftReference<ImageView>(view);
		this.tagId = tagId;
	}

	@Override
	public final void onDrawableLoaded(final Drawable drawable) {
		final ImageView view = viewRef.get();
		if (view != null) {
			final Object obj = view.getTag();
			// The tag records which position the view last asked for. A recycled view that now
			// carries a different tag ignores this stale result.
			if (obj != null && obj instanceof Integer) {
				Integer tag = (Integer)obj;
				if(tag == tagId) {
					// Clearing the tag means a second delivery for the same id no longer matches.
					view.setTag(null);
					view.setImageDrawable(drawable);
				}
			}
		}
	}
}
