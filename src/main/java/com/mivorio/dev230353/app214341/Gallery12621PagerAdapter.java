/*
 * Supplies one PhotoViewerFragment per entry of the Gallery12621 photo arrays to the gallery's
 * pager. It keeps weak references to live pages by position, so the gallery can reach them through
 * getFragmentAt without keeping them from being collected. instantiateItem records a page and
 * destroyItem clears it, while getItem builds new pages from the files, titles and captions arrays
 * read at the same index.
 */
package com.mivorio.dev230353.app214341;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery12621PagerAdapter extends FragmentStatePagerAdapter
{
   final Gallery12621 gallery;
   private Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();
   
   public Gallery12621PagerAdapter(Gallery12621 gallery, FragmentManager fm)
   {
      super(fm);
      this.gallery = gallery;
   }
   
   public final Fragment getFragmentAt(int pos)
   {
      Fragment ret = null;
      WeakReference<Fragment> ref = fragments.get(pos);
      if (ref != null)
         ret = ref.get();
      return ret;
   }
   
   @Override
   public final void destroyItem(ViewGroup container, int position, Object object)
   {
      super.destroyItem(container, position, object);
      // Clearing the reference makes getFragmentAt return null for a destroyed page. The map key
      // itself stays.
      WeakReference<Fragment> ref = fragments.get(position);
      if (ref != null)
         ref.clear();
   }
   
   @Override
   public final int getCount()
   {
      Resources res = this.gallery.getResources();
      String[] files = res.getStringArray(R.array.Gallery12621_photo_files);
      // The count follows the files array alone, so titles and captions need at least as many
      // entries.
      return files.length;
   }
   
   @Override
   public final Fragment getItem(int position)
   {
      PhotoViewerFragment ret = null;
      Resources res = this.gallery.getResources();
      if (res != null) {
         String[] files = res.getStringArray(R.array.Gallery12621_photo_files);
         String[] titles = res.getStringArray(R.array.Gallery12621_photo_titles);
         String[] captions = res.getStringArray(R.array.Gallery12621_photo_captions);
         if ((files != null) && (titles != null) && (captions != null)) {
            String fileDesc = "Gallery12621/gallery_214341_230353_12621/" + files[position];
            String title = titles[position];
            String caption = captions[position];
            // The gallery's visible and viewerMode values at creation time are fixed into the new
            // page.
            ret = PhotoViewerFragment.newInstance(fileDesc, title, caption, gallery.visible, gallery.viewerMode);
         }
         
      }
      return ret;
   }
   
   @Override
   public final Object instantiateItem(ViewGroup container, int position)
   {
      // The superclass may return an existing fragment instead of calling getItem. Either way the
      // result replaces any earlier reference kept for this position.
      Object ret = super.instantiateItem(container, position);
      if (ret != null) {
         PhotoViewerFragment fragment = (PhotoViewerFragment) ret;
         WeakReference<Fragment> ref = fragments.get(position);
         if (ref != null)
            ref.clear();
         fragments.put(position, new WeakReference<Fragment>(fragment));
      }
      
      return ret;
   }
}
