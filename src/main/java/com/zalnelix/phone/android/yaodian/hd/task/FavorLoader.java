/*
 * Picks which background task loads a favorites list, based on the type label given at
 * construction, and receives that task's result. createTask compares the label against twelve
 * fixed labels and returns a new task bound to this loader. The task later calls the abstract
 * onResult with the loaded list, which can be null.
 */
package com.zalnelix.phone.android.yaodian.hd.task;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.AppConstants;

import java.util.ArrayList;

public abstract class FavorLoader implements AppConstants {

    /**
     * Set once by the constructor and read only by createTask.
     */
    private String type = null;

    public FavorLoader(String type){
        this.type = type;
    }

    public abstract void onResult(ArrayList arraylist);

    /**
     * An unknown or null label returns null. Each call builds a new task, as an AsyncTask can be
     * executed only once.
     */
    public AsyncTask createTask() {
        if("药品收藏".equals(type)){
            return new DrugFavorTask(this);
        }else if("药材收藏".equals(type)){
            return new HerbFavorTask(this);
        }else if("药剂收藏".equals(type)){
            return new PrescriptionFavorTask(this);
        }else if("医保收藏".equals(type)){
            return new InsuranceFavorTask(this);
        }else if("急救收藏".equals(type)){
            return new EmergencyFavorTask(this);
        }else if("症状收藏".equals(type)){
            return new CategoryLoadTask(this);
        }else if("养生收藏".equals(type)){
            return new ElementLoadTask(this);
        }else if("大夫收藏".equals(type)){
            return new DoctorFavorTask(this);
        }
        else if("医院收藏".equals(type)){
            return new LoggingElementLoadTask(this);
        }
        else if("食品收藏".equals(type)){
            return new FoodFavorTask(this);
        }
        else if("百科收藏".equals(type)){
            return new EncyclopediaFavorTask(this);
        }
        else if("体检收藏".equals(type)){
            return new LoggingLoadTask(this);
        }


        return null;
    }

}
