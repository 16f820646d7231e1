/*
 * Holds one process-wide set of cached content lists, lookup maps and two bitmaps behind a lazily
 * created singleton. Callers reach it only through getInstance, and each getter hands back the
 * stored reference itself, so every caller sees the same objects. Within this class no field is
 * assigned after construction, so each getter here returns null.
 */
package com.zalnelix.phone.android.yaodian.hd.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class GlobalCache2{
    public static final String TAG = "GlobalCache";
	private ArrayList categories = null;
	private ArrayList departments = null;
	private ArrayList diseases = null;
	private ArrayList symptoms = null;
	private HashMap indexMap = null;
	private ArrayList hotList;
	private ArrayList newsList;
	private ArrayList pharmacyList = null;
	private ArrayList knowledgeList = null;
	private ArrayList healthList = null;
	private ArrayList tipsList = null;
	private HashMap labelMap = null;
	private ArrayList bannerList = null;

	private Bitmap logoBitmap = null;
	private Bitmap iconBitmap = null;

	private Context appContext = null;
	
	private HashMap extraMap = null;
    
    public HashMap getExtraMap() {
		return extraMap;
	}
    
	public ArrayList getBannerList() {
		return bannerList;
	}

	public Bitmap getLogoBitmap() {
		return logoBitmap;
	}

	public Bitmap getIconBitmap() {
		return iconBitmap;
	}

	private static GlobalCache2 instance = null;
	
    /**
     * Creates the instance on the first call and returns that same one afterwards; it logs on
     * every call, not only the first.
     */
    public static GlobalCache2 getInstance() {
        Log.i(TAG, "getInstance");
    	if(instance == null) {
    		instance = new GlobalCache2();
    	}
        return instance;
    }
    
    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private GlobalCache2(){
    }
    
    public ArrayList getTipsList() {
		return tipsList;
	}

	@Override
    public Object clone(){
        throw new RuntimeException("GlobalContext should not be cloned!");
    }
	
	public ArrayList getCategories() {
		return categories;
	}

	public ArrayList getDepartments() {
		return departments;
	}

	public ArrayList getDiseases() {
		return diseases;
	}

	public ArrayList getSymptoms() {
		return symptoms;
	}

	public HashMap getIndexMap() {
		return indexMap;
	}

	public ArrayList getHotList() {
		return hotList;
	}

	public ArrayList getNewsList() {
		return newsList;
	}

	public ArrayList getKnowledgeList() {
		return knowledgeList;
	}

	public ArrayList getHealthList() {
		return healthList;
	}
	
}
