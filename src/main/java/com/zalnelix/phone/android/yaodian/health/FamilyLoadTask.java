/*
 * Fetches the yichuan records through userSession.queryRecords on a worker thread. It then stores
 * them in itemsR on the UI thread and rebuilds the table with fillRecordTableR. Nothing is passed
 * in: the user id comes from the profile.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.data.model.HealthProfileItem;

class FamilyLoadTask extends AsyncTask {
   final HealthProfile profile;

 FamilyLoadTask(HealthProfile profile2)
  {
       profile = profile2;
  }

    protected HealthProfileItem[] loadFamily(String[] aobj)
   {
     HealthProfileItem[] items = profile.userSession.queryRecords(profile.userId, "yichuan");
         return items;
   }

   @Override
   protected void onPostExecute(Object obj)
 {
      showFamily((HealthProfileItem[])obj);
    }

    @Override
    protected Object doInBackground(Object[] aobj)
   {
      // doInBackground runs off the UI thread. Its result reaches onPostExecute on the UI thread,
      // so itemsR and the table are only touched there.
      return loadFamily((String[])aobj);
   }

  @Override
  protected void onPreExecute()
   {
      super.onPreExecute();
   }

   protected void showFamily(HealthProfileItem[] aprofileitem)
  {
     // AsyncTask's own onPostExecute does nothing, so this call has no effect on the result.
     super.onPostExecute(aprofileitem);
       // A null result from loadItems clears itemsR. fillRecordTableR runs either way, so it
       // has to handle null.
       if (aprofileitem != null) profile.itemsR = aprofileitem;
      else 
         profile.itemsR = null;
       profile.fillRecordTableR();
   }
}
