package com.zalnelix.phone.android.yaodian.hd.data.model;

/**
 * One health-profile record, filled by Gson from the "content" array of ApiQueryClient's replies.
 * The profile row uses c (name), d (sex), e (birthday), f (height), g (blood type), h (weight),
 * i (allergy), j (disease) and maritalStatus; a history row (jibing, yichuan, shoushu) uses id
 * and its text k.
 */
public class HealthProfileItem {
	public String id;
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
	public String j;
	public String k;
	public String maritalStatus;
}
