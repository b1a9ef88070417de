/*
 * Static helpers shared by the app's activities for ActionBarSherlock navigation. Activity titles
 * and class names come from the parallel resource arrays activity_titles and activity_classes, and
 * the launcher activity is named by a string resource and loaded by reflection. Class names in
 * resources are relative and get the app's package name prefixed before loading or comparing.
 * configureActionBar and setupNavigationSpinner act on a given bar, while inflateOptionsMenu and
 * handleOptionsItemSelected serve the options menu.
 */
package com.mivorio.dev230353.app214341;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

final class ActivityNavigationHelper
{
   /*
    * Returns an intent for the launcher activity named in the resources.
    * If the name is empty, the class can't be found or it is not an
    * activity, an empty intent is returned.
    */
   static Intent getLauncherIntent(Context context)
   {
      Intent ret = new Intent();
      String packageName = context.getPackageName();
      String className = context.getResources().getString(R.string.activity_launcher_name);
      
      if (!className.equals("")) {
         // The resource holds a name relative to the package: with package a.b and resource value
         // Home, the class loaded is a.b.Home.
         className = packageName + "." + className;
         try {
            Class targetClass = Class.forName(className);
            if (!Activity.class.isAssignableFrom(targetClass))
               ret = new Intent();
            else {
               ret = new Intent(context, targetClass);
            }
         }
         catch (ClassNotFoundException e) {
            ret = new Intent();
            e.printStackTrace();
         }
      }
      
      return ret;
   }
   
   /**
    * Returns the entry at pos in activity_titles, or an empty string when pos is negative or past
    * the end of the array.
    */
   static String getActivityTitle(Context context, int pos)
   {
      String ret = "";
      Resources res = context.getResources();
      
      String[] activityTitles = res.getStringArray(R.array.activity_titles);
      if ((activityTitles != null) && (pos >= 0) && (pos < activityTitles.length))
         ret = activityTitles[pos];
      
      return ret;
   }
   
   /**
    * Compares simpleName case-insensitively with each activity_classes entry and returns the entry
    * with the package prefixed. The loop does not stop at a match, so the last matching entry
    * wins, and an empty string means no match.
    */
   static String getActivityClassName(Context context, String simpleName)
   {
      String ret = "";
      Resources res = context.getResources();
      
      String[] activityClassNames = res.getStringArray(R.array.activity_classes);
      String packageName = context.getPackageName() + ".";
      for (String name : activityClassNames)
         if (simpleName.equalsIgnoreCase(name))
            ret = packageName + name;
      
      return ret;
   }
   
   static void selectNavigationItem(final ActionBar actionBar, final int pos)
   {
      if (actionBar != null)
         actionBar.setSelectedNavigationItem(pos);      
   }
   
   static void setActionBarTitle(final ActionBar actionBar, final String title)
   {
      if (actionBar != null)
         actionBar.setTitle(title);
   }
   
   /**
    * Enabling the home button lets a click on the icon reach handleOptionsItemSelected as
    * android.R.id.home. The title is shown only when displayTitleFlag is set.
    */
   static void configureActionBar(final ActionBar actionBar, final boolean displayTitleFlag)
   {
      if (actionBar != null) {
         actionBar.setDisplayShowHomeEnabled(true);
         actionBar.setHomeButtonEnabled(true);
         actionBar.setDisplayShowCustomEnabled(false);
         actionBar.setDisplayHomeAsUpEnabled(true);      
         actionBar.setDisplayHomeAsUpEnabled(false);
         actionBar.setDisplayShowTitleEnabled(displayTitleFlag);
      }
   }
   
   /**
    * Both menu resources are inflated into the same Menu, so the activity gets the items of each.
    */
   static void inflateOptionsMenu(final MenuInflater inflater, Menu menu)
   {
      inflater.inflate(R.menu.mivorio_preferences_options_menu, menu);
      inflater.inflate(R.menu.default_options_menu, menu);
   }
   
   /**
    * Returns true when the item was handled here. It returns false for unknown items, and for home
    * when getHomeIntent yields null.
    */
   static boolean handleOptionsItemSelected(Activity context, MenuItem item)
   {
      boolean ret = true;
      switch (item.getItemId()) {
         case android.R.id.home:
            Intent homeIntent = getHomeIntent(context);
            if (homeIntent != null)
               context.startActivity(homeIntent);
            else
               ret = false;
            break;
         case R.id.about:
            // The activity's own dialog callbacks create the dialog for id 0.
            context.showDialog(0);
            break;
         case R.id.preferences:
            Intent preferencesIntent = new Intent(context, MivorioPreferencesActivity.class);
            // CLEAR_TOP reuses a preferences activity already in the task by finishing the
            // activities above it, instead of stacking another copy.
            preferencesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(preferencesIntent);
            break;
         default:
            ret = false;
            break;
      }
      return ret;
   }
   
   /**
    * Compares the running class's full name with each activity_classes entry prefixed by the
    * package. Returns the first matching index, or -1 when the activity is not listed.
    */
   static int getCurrentActivityIndex(Context context)
   {
      int len = 0;
      int ret = -1;
      Resources res = context.getResources();
      
      String[] classNames = res.getStringArray(R.array.activity_classes);
      String className = context.getClass().getName();
      String packageName = context.getPackageName() + ".";
      
      len = classNames.length;
      for (int i = 0; i < len; i++) {
         if (className.equals(packageName + classNames[i])) {
            ret = i;
            break;
         }
      }
      
      return ret;
   }
   
   static void setupNavigationSpinner(ActionBar actionBar, int selectedPos)
   {
      // A negative position throws AssertionFailedError before the bar is touched.
      Assert.assertTrue(selectedPos >= 0);            
      
      if (actionBar != null) {
         // The themed context styles the dropdown rows to match the action bar.
         Context context = actionBar.getThemedContext();
         
         // Create list at action bar
         ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.sherlock_spinner_dropdown_item);
         list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
         actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
         
         // Handle List selection
         NavigationCallback callback = new NavigationCallback(context, selectedPos, actionBar);
         actionBar.setListNavigationCallbacks(list, callback);
      }
   }
   
   /**
    * Works like getLauncherIntent but returns null instead of an empty intent. It also returns
    * null when the caller already is the launcher activity, so home does not restart the current
    * screen. CLEAR_TOP returns to a launcher instance already in the task.
    */
   private static Intent getHomeIntent(Context context)
   {
      Intent ret = null;
      String packageName = context.getPackageName();
      String sourceName = context.getClass().getName();
      String className = context.getResources().getString(R.string.activity_launcher_name);
      
      if (!className.equals("")) {
         className = packageName + "." + className;
         try {
            Class targetClass = Class.forName(className);
            if (Activity.class.isAssignableFrom(targetClass)) {
               if (!sourceName.equals(targetClass.getName())) {
                  ret = new Intent(context, targetClass);
                  ret.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               }
            }
         }
         catch (ClassNotFoundException e) { e.printStackTrace(); }
      }
      
      return ret;
   }
}
