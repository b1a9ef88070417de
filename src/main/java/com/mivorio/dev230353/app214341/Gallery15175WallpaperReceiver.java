/*
 * Reports a finished wallpaper change for the gallery that created it, then has the gallery
 * unregister it.
 */
package com.mivorio.dev230353.app214341;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class Gallery15175WallpaperReceiver extends BroadcastReceiver
{
   final Gallery15175 gallery;
   
   Gallery15175WallpaperReceiver(Gallery15175 gallery)
   {
      this.gallery = gallery;
   }
   
   @Override
   public final void onReceive(Context context, Intent intent) {
      // While wallpaperPending is false, the broadcast is ignored and nothing is unregistered.
      if (gallery.wallpaperPending) {
         gallery.showMessage("Wallpaper set successfully.");
         gallery.unregisterWallpaperReceiver();
      }
   }
}
