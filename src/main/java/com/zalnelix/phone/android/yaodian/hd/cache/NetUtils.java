/*
 * Shared helper used through one lazily created instance, mostly for networking and display
 * formatting. httpGet and httpPost each build a fresh Apache HttpClient with 5-second connect and
 * read timeouts, return the body only on HTTP 200, and shut the client down afterwards. Other
 * methods read manifest meta-data and the version name, format a distance or a countdown for
 * display, and strip HTML markup to plain text. The last group recycles bitmaps held through
 * SoftReferences in lists, maps and the GlobalCache2 banner cache, then empties those containers.
 */
package com.zalnelix.phone.android.yaodian.hd.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class NetUtils {
	/**
	 * Both timeouts are in milliseconds and are set on each request's own parameters, so a call
	 * can wait up to about 5 seconds to connect and up to about 5 more between reads.
	 */
	private final int connectTimeout = 5000;
	private final int soTimeout = 5000;
	private static NetUtils instance = null;

	/**
	 * Created on first call and reused afterwards; there is no constructor argument, so the
	 * instance carries no context.
	 */
	public static NetUtils getInstance() {
		if (instance == null) {
			instance = new NetUtils();
		}
		return instance;
	}

	/**
	 * The pattern allows an optional leading sign followed by zero or more digits or dots in any
	 * order. So "-12.5" matches, and so do "" and "1.2.3"; "1e5" and " 1" do not.
	 */
	public boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
		return pattern.matcher(str).matches();
	}

	/**
	 * Throwing here keeps the single instance from being copied through clone.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	public final String tag = "GlobalUtils";

	// 获取Manifest中的meta-data值
	public String getMetaData(Context context, String name) {
		// 通过PackageManger对象获得ApplicationInfo对象
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 通过ApplicationInfo获得name对应的value值
		if (appInfo != null) {
			String msg = (String) appInfo.metaData.get(name);
			return msg;
		}
		return null;
	}

	public String getVersionName(Context context) {
		String versionname;
		try {
			// Returns "" when the caller's package is not found.
			versionname = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			Log.i(tag, "versionname=" + versionname);
		} catch (PackageManager.NameNotFoundException e) {
			versionname = "";
		}
		return versionname;
	}

	// 获取文源
	public String httpGet(String url) {
		String result = null;
		DefaultHttpClient client = null;
		try {
			HttpGet get = new HttpGet(url);
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
			HttpConnectionParams.setSoTimeout(params, soTimeout);
			client = new DefaultHttpClient(params);
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				result = entityToString(entity);
			}

		} catch (Exception e) {
		} finally {
			// Runs whether the request succeeded or threw, releasing the client's connections.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	// HttpEntity转换成String
	public String entityToString(HttpEntity entity) {
		long l = entity.getContentLength();
		int size = (int) entity.getContentLength();
		// Content length is -1 when the server does not declare it; 10000 is used instead. A
		// declared length of 0 gives a zero-size chunk, so the first read returns 0 and the method
		// returns "" without reading.
		if (size < 0)
			size = 10000;
		StringBuffer sb = new StringBuffer(size);
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(entity.getContent(),
					HTTP.UTF_8);
			char[] tmp = new char[size];
			int _l;
			// Appends chunks until read reports end of stream. With a declared length of 2048,
			// each read takes up to 2048 chars.
			while ((_l = isr.read(tmp, 0, size)) > 0) {
				sb.append(tmp, 0, _l);
			}
			isr.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A read or decoding error returns null instead of the partial text. The finally block
			// closes the reader on this path too and ignores any error from closing.
			return null;
		} finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (Exception e) {
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Sends params as a UTF-8 form body with the same timeouts as httpGet. Unlike httpGet, it logs
	 * a non-200 status and any exception before returning null. The body is read with
	 * EntityUtils.toString, which uses the response's declared charset.
	 */
	public String httpPost(String url, Map params) {
		String result = null;
		DefaultHttpClient client = null;
		try {
			HttpPost post = new HttpPost(url);
			HttpEntity entity = this.mapToFormEntity(params);
			post.setEntity(entity);
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams,
					connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, soTimeout);
			client = new DefaultHttpClient(httpParams);
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity responseEntity = response.getEntity();
				result = EntityUtils.toString(responseEntity);
			} else
				Log.e(tag, "Pos请求错误!");
		} catch (Exception e) {
			Log.e(tag, e.getMessage(), e);
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	/**
	 * Each key is cast to String and each value becomes text through String.valueOf, so {"id": 5}
	 * becomes "id=5" and a null value becomes the text "null".
	 */
	public HttpEntity mapToFormEntity(Map params) throws Exception {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		Set keys = params.keySet();
		for (Iterator i = keys.iterator(); i.hasNext();) {
			String key = (String) i.next();
			nameValuePairs.add(new BasicNameValuePair(key, String
					.valueOf(params.get(key))));
		}
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs,
				HTTP.UTF_8);
		return entity;
	}

	// 距离值格式化
	public String formatDistance(String dis) {
		String distance = null;	
		if (dis != null) {
		DecimalFormat df = new DecimalFormat("#.##");
		DecimalFormat dfsmall = new DecimalFormat("#.#");
		float f = Float.parseFloat(dis);
			if (f >= 1) {
				String ndis = df.format(f);
				distance = ndis + "Km";
			} else {
				String ndis = dfsmall.format(f * 1000);
				distance = ndis + "m";
			}
		}
		return distance;
	}

	// 结束时间倒计时
	public String formatCountdown(String enddate) {
	
		String newdate = null;

		// 时间戳转为天数和小时
		if (!"".equals(enddate) && (enddate != null)) {
			// Drops everything from the first dot so Long.parseLong accepts it, turning
			// "1700000000.5" into "1700000000".
			String ed = enddate.split("\\.")[0];
			long nd = new Date().getTime() / 1000;
			long en = Long.parseLong(ed) - nd;
			if (en <= 0) {
				newdate = "已结束";
			} else {
				// With 90000 seconds left, d is 1 and the hours are (90000 - 86400) / 3600 = 1,
				// giving "1天 1小时". When d is 0 the day part is empty, so 18000 seconds gives "
				// 5小时" with a leading space. Minutes and seconds are dropped by integer division.
				int d = (int) (en / (3600 * 24));
				String day = "";
				String hour = "";
				// 计算天数时，天数为0需要特殊处理
				if (d != 0) {
					day = Integer.toString(d);
					day = day + "天";
				}
				int h = (int) ((en - d * 24 * 3600) / 3600);
				// 计算小时数
				hour = Integer.toString(h);
				hour = hour + "小时";
				newdate = day + " " + hour;
			}
		} else {
			newdate = "";
		}
		return newdate;
	}

	// 去除HTML标记方法

	public String stripHtml(String content) {
		if(content != null){
		// 去掉其它的<>之间的东西
		Pattern a = Pattern.compile("<a[^<>]*>");
		Matcher atag = a.matcher(content);
		while(atag.find()){
			content = content.replace(atag.group(),"");
		}
		content = content.replace("</a>", "");
		Pattern b = Pattern.compile("<font[^<>]*>");
		Matcher btag = b.matcher(content);
		while(btag.find()){
			content = content.replace(btag.group(),"");
		}
		content = content.replace("</font>", "");
		Pattern c = Pattern.compile("<img[^<>]*>");
		Matcher ctag = c.matcher(content);
		while(ctag.find()){
			content = content.replace(ctag.group(),"");
		}
		content = content.replace("</img>", "");
		Pattern d = Pattern.compile("<p[^<>]*>");
		Matcher dtag = d.matcher(content);
		while(dtag.find()){
			content = content.replace(dtag.group(),"");
		}
		content = content.replace("</p>", "");
		// The negative lookahead keeps "<br" tags from being removed with "<b" tags, so the later
		// step can still turn them into newlines. It does not stop matches such as "<body>" or
		// "<blockquote>".
		String patternStr = "<b(?!r)[^<>]*>";
		Pattern p_script = Pattern.compile(patternStr);
		Matcher subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</b>", "");
		patternStr = "<span[^<>]*>";
		 p_script = Pattern.compile(patternStr);
		 subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</span>", "");
		patternStr = "<st1:chsdate[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</st1:chsdate>", "");
		patternStr = "<o:p[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</o:p>", "");
		patternStr = "<strong[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</strong>", "");
		patternStr = "<h3[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</h3>", "");
		patternStr = "<h2[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</h2>", "");
		patternStr = "<h1[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</h1>", "");
		patternStr = "<table[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</table>", "");
		patternStr = "<tbody[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</tbody>", "");
		patternStr = "<tr[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</tr>", "");
		patternStr = "<td[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</td>", "");
		// Also matches any remaining tag whose name starts with "i", such as "<input ...>" or
		// "<iframe ...>".
		patternStr = "<i[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</i>", "");
		patternStr = "<div[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</div>", "");
		patternStr = "<palign[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</palign>", "");
		patternStr = "<fontsize[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</fontsize>", "");
		patternStr = "<imgsrc[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</imgsrc>", "");
		patternStr = "<hr[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</hr>", "");
		patternStr = "<objectclassid[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</objectclassid>", "");
		patternStr = "<embedsrc[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</embedsrc>", "");
		patternStr = "<paramname[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</paramname>", "");
		patternStr = "<fontcolor[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</fontcolor>", "");
		patternStr = "<pclass[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</pclass>", "");
		patternStr = "<imghight[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</imghight>", "");
		patternStr = "<imgwidth[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</imgwidth>", "");
		patternStr = "<inputtype[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</inputtype>", "");
		patternStr = "<layerid[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</layerid>", "");
		patternStr = "<inputname[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</inputname>", "");
		patternStr = "<optionvalue[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</optionvalue>", "");
		patternStr = "<selectstyle[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</selectstyle>", "");
		patternStr = "<inputmaxlength[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</inputmaxlength>", "");
		patternStr = "<form[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</form>", "");
		patternStr = "<inputtype[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</inputtype>", "");
		 p_script = Pattern.compile("<center[^<>]*>");
		 subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</center>", "");
		 p_script = Pattern.compile("<cntr[^<>]*>");
		 subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</cntr>", "");
		// Also matches tags whose name starts with "u", such as "<ul>".
		patternStr = "<u[^<>]*>";
		p_script = Pattern.compile(patternStr);
		subtag1 = p_script.matcher(content);
		while(subtag1.find()){
			content = content.replace(subtag1.group(),"");
		}
		content = content.replace("</u>", "");
		
		// Entity fragments are removed piece by piece. For "a&nbsp;b", the nbsp; step leaves "a&b"
		// and the ampersand step leaves "ab". For "&#39;", the "#39" step leaves "&;" and the
		// ampersand step leaves ";".
		content = content.replace("nbsp;", "");
		content = content.replace("#39", "");
		content = content.replace("#60", "");
		content = content.replace("#34", "");
		content = content.replace("&", "");
		content = content.replace("[1]", "");
		content = content.replace("[2]", "");
		content = content.replace("[3]", "");
		content = content.replace("[4]", "");
		content = content.replace("[5]", "");
		content = content.replace("[6]", "");
		content = content.replace("[7]", "");
		content = content.replace("[8]", "");
		// Removes the two page-navigation labels and the bracketed markers [1] to [8] wherever
		// they occur.
		content = content.replace("下一页", "");
		content = content.replace("上一页", "");
		content = content.replace("&nbsp;", "");
		// Existing newlines are removed before the <br> forms are replaced. Changing this order
		// would let source line breaks survive alongside the ones made from <br>.
		content = content.replace("\n", "");
		content = content.replace("<br/>", "\n");
		content = content.replace("<br />", "\n");
		content = content.replace("<br>", "\n");
		return content;  
		}else{
			return "";
		}
	}

	// 图片回收
	public void recycleBitmapList(ArrayList bitmapList) {
		int size;
		Bitmap bitmap;
		SoftReference bitRef;
		if (bitmapList != null) {
			size = bitmapList.size();
			for (int j = 0; j < size; j++) {
				bitRef = (SoftReference) bitmapList.get(j);
				bitmap = (Bitmap) bitRef.get();
				if (bitmap != null) {
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
						System.gc();
					}
				}
			}
			bitmapList.clear();
		}

	}

	/**
	 * Only bitmaps whose keys appear in the GlobalCache2 banner list are recycled. Null keys and
	 * keys without a map entry are skipped. Afterwards both the banner list and the whole index
	 * map are emptied, so map entries not named in the banner list are dropped without being
	 * recycled.
	 */
	public void clearCache() {
		HashMap<String, SoftReference<Bitmap>> map = (HashMap) GlobalCache2
				.getInstance().getIndexMap();
		ArrayList bannerList = GlobalCache2.getInstance().getBannerList();
		int size = bannerList.size();
		for (int i = 0; i < size; i++) {
			String imageKey = (String) bannerList.get(i);
			if (imageKey != null && map != null) {
				SoftReference<Bitmap> bitRef = map.get(imageKey);
				if (bitRef != null) {
					Bitmap bitmap = (Bitmap) bitRef.get();
					if (bitmap != null) {
						if (!bitmap.isRecycled()) {
							bitmap.recycle();
							System.gc();
						}
					}
				}
			}
		}
		bannerList.clear();
		map.clear();
	}

	// 图片回收 Map
	public void recycleBitmapMap(LinkedHashMap mapA) {
		Bitmap bitmap;
		if (mapA != null) {
			Iterator iter = mapA.entrySet().iterator();
			while (iter.hasNext()) {
				if (iter != null && iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					if (entry != null) {

						String imageKey = (String) entry.getKey();
						SoftReference<Bitmap> bitRef = (SoftReference<Bitmap>) entry
								.getValue();
						bitmap = (Bitmap) bitRef.get();

						if (bitmap != null && bitRef != null) {
							if (!bitmap.isRecycled()) {
								bitmap.recycle();
								iter.remove();
								System.gc();
							}
						}
					}
				}
			}
			mapA.clear();
		}
	}
}
