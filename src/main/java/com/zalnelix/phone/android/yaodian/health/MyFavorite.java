/*
 * Shows the favorite categories as an icon list and syncs favorites between the phone's
 * per-category stores and a server. An upload gathers each category store's version into one JSON
 * object and hands it to SyncSelectedTask. A download runs as a chain: compareFavorites parses the
 * server's comma-separated ids per category and removes ids already stored locally, prepareSync
 * totals what is left, syncNext starts one FavoriteQueryTask per id, and finishSync resets the
 * counters at the end. syncCancelled is checked at each step of that chain, and every step reports
 * through the dialogs built in initDialogs.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.hd.views.MessageDialog;
import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;
import com.zalnelix.phone.android.yaodian.hd.task.ProviderFactory;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFavorite extends BaseActivity {
    /**
     * categoryTitles and categoryIcons are parallel: initDialogs reads icons by the titles' index,
     * so both arrays must keep the same length (12 now).
     */
    private String[] categoryTitles = { "药品收藏", "医院收藏", "大夫收藏", "症状收藏", "医保收藏", "药材收藏", "药剂收藏", "急救收藏", "养生收藏", "食品收藏", "百科收藏", "体检收藏"};
    String[] categoryKeys = { "yaoping", "yiyuan", "daifu", "zhengzhuang", "yibao", "yaocai", "yaoji", "jijiu", "yangsheng", "shiping", "baike", "tijian"};
    private int[] categoryIcons = { R.drawable.my_favorit_pingfendetail_icon, R.drawable.my_favorit_yiyuan_icon, R.drawable.my_favorit_daifu_icon, R.drawable.my_favorit_zhengzhuang_icon, R.drawable.my_favorit_yibao_icon, R.drawable.my_favorit_yaocai_icon, R.drawable.my_favorit_yaoji_icon, R.drawable.my_favorit_jijiu_icon, R.drawable.my_favorit_yangsheng_icon, R.drawable.my_favorit_shiping_detail_icon, R.drawable.more_baike, R.drawable.children_tijian};
    /**
     * Rows for the category list; each map holds the keys desc and img, matching the from-array
     * given to FavoriteAdapter.
     */
    ArrayList categoryItems = new ArrayList();
    /**
     * One flag per entry of favoriteNames, sized in initDialogs.
     */
    boolean[] checkedStates;
    /**
     * Checked at each step of the download chain; once it is true, compareFavorites, prepareSync
     * and syncNext return without doing further work.
     */
    boolean syncCancelled = false;
    String[] favoriteNames;
    ListView checkedListView;
    /**
     * Codes chosen in showSyncConfirm; a single entry equal to all makes compareFavorites take
     * every category the server returns.
     */
    ArrayList selectedKeys;
    SimpleAdapter favoritesAdapter;
    MessageDialog favoritesDialog;
    MessageDialog loadingDialog;
    MessageDialog syncConfirmDialog;
    MessageDialog syncProgressDialog;
    DataHelper favoriteManager;
    DrugApi favoriteStore = null;
    int syncFlag;
    /**
     * Total ids still to fetch across pendingMap. prepareSync adds to it with +=, so it relies on
     * finishSync resetting it to 0.
     */
    int pendingCount = 0;
    /**
     * 1-based position of the next id to fetch, counted across all lists of pendingMap in key
     * order.
     */
    int currentIndex = 1;
    int successCount = 0;
    int failCount = 0;
    /**
     * Maps a category code to the list of server ids not found locally; it is null when
     * diffFavorites found no server data.
     */
    private HashMap pendingMap = new HashMap();
    private ImageView headerImage;
    private ListView favoritesListView;
    private Button syncButton;
    private Button cancelButton;
    private String[] favoriteCodes;
    SyncAllTask syncHelper;
    DataSource cacheClient;
    private DialogInterface.OnClickListener favorSyncClickListener = new FavorSyncClickListener(this);
    private DialogInterface.OnClickListener closePopupListener = new ClosePopupListener(this);
    MessageDialog cancelConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_favorite);
        AppManager.getInstance().registerActivity(this);
        // initDialogs runs first because it fills categoryItems, which initViews then hands to the
        // adapter.
        initDialogs();
        initViews();
    }

    private void initDialogs() {
        this.favoriteManager = DataHelper.getInstance(this);
        this.loadingDialog = new MessageDialog(this.activity);
        this.syncProgressDialog = new MessageDialog(this.activity);
        this.syncProgressDialog.setTitle("收藏同步");
        this.syncProgressDialog.setMessage("收藏同步到服务器中,请稍等...");
        this.favoritesDialog = new MessageDialog(this.activity);
        this.favoritesDialog.setTitle("我的收藏");
        this.favoritesDialog.setLeftButton(new SyncTypeConfirmListener(this));
        this.favoritesDialog.setRightButton(new ReturnDialogListener(this));
        for (int i = 0; i < this.categoryTitles.length; i++) {
            HashMap item = new HashMap();
            item.put("desc", this.categoryTitles[i]);
            item.put("img", Integer.valueOf(this.categoryIcons[i]));
            this.categoryItems.add(item);
        }
        this.favoriteNames = getResources().getStringArray(R.array.favorite_names);
        this.favoriteCodes = getResources().getStringArray(R.array.favorite_codes);
        this.checkedStates = new boolean[this.favoriteNames.length];
        this.syncConfirmDialog = new MessageDialog(this);
        this.syncConfirmDialog.setTitle("确认同步收藏");
        this.syncConfirmDialog.setCancelable(false);
        this.syncConfirmDialog.setLeftButton(this.favorSyncClickListener);
        this.syncConfirmDialog.setRightButton(this.closePopupListener);
        this.favoriteStore = DrugApi.getInstance(this);
        this.cancelConfirmDialog = new MessageDialog(this);
        this.cancelConfirmDialog.setMessage("确定要中断同步收藏吗？");
        this.cancelConfirmDialog.setCancelable(false);
        this.cancelConfirmDialog.setLeftButton(new CancelSyncListener(this));
        this.cancelConfirmDialog.setRightButton(new ShowProgressListener(this));
    }

    private void initViews() {
        ImageButton backBtn = (ImageButton) findViewById(R.id.btnBack);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new FinishClickListener3(this));
        this.favoritesListView = (ListView) findViewById(R.id.favorite);
        this.favoritesAdapter = new FavoriteAdapter(this, this, this.categoryItems, R.layout.common_list_file_item, new String[] { "desc", "img" }, new int[] { R.id.desc, R.id.icon });
        this.favoritesListView.setAdapter(this.favoritesAdapter);
        this.favoritesListView.setOnItemClickListener(new FavoriteItemClickListener2(this));
        this.syncButton = ((Button) findViewById(R.id.auto_checkin));
        this.cancelButton = ((Button) findViewById(R.id.clear));
        this.syncButton.setOnClickListener(new SyncButtonListener(this));
        this.cancelButton.setOnClickListener(new RegionPickClickListener(this));
    }

    final void uploadLocalFavorites() {
        this.loadingDialog.show();
        // The loop starts at 1 and skips codes[0], the position that showSyncConfirm also handles
        // apart from the others.
        String[] codes = getResources().getStringArray(R.array.favorite_codes);
        JSONObject localFavorites = new JSONObject();
        int clen = codes.length;
        for (int i = 1; i < clen; i++) {
            DataSource cacheClient = ProviderFactory.createProvider(codes[i], this.activity);
            String ver = cacheClient.getVersion();
            // Categories without a version are left out, so a phone with no stored favorites ends
            // with an empty object and gets the toast below.
            if ((ver != null) && (!"".equals(ver))) {
                try {
                    localFavorites.put(codes[i], ver);
                } catch (JSONException e) {
                    AppLog.printError(e.getMessage());
                }
            }
            // Each provider is cleared right after its version is read, before the next one is
            // created.
            cacheClient.clear();
        }
        if (localFavorites.length() == 0) {
            this.loadingDialog.dismiss();
            Toast.makeText(this.activity, "手机里还没有收藏过数据", Toast.LENGTH_LONG).show();
        } else {
            this.loadingDialog.dismiss();
            this.syncProgressDialog.show();
            // The first argument, all, marks an upload of every category; the second is the JSON
            // object mapping each code to its version.
            new SyncSelectedTask(this).execute(new String[] { "all", localFavorites.toString() });
        }
    }

    final void showSyncConfirm() {
        // Title, cancelable state and both buttons are set again because finishSync made the
        // dialog cancelable, removed its right button and swapped its left one.
        this.syncConfirmDialog.setTitle("确认同步收藏");
        this.syncConfirmDialog.setCancelable(false);
        this.syncConfirmDialog.setLeftButton(this.favorSyncClickListener);
        this.syncConfirmDialog.setRightButton(this.closePopupListener);
        String message = "您要同步:";
        this.selectedKeys = new ArrayList();
        for (int i = 0; i < this.favoriteNames.length; i++) {
            // checkedListView must already be assigned. Positions are read by index up to
            // favoriteNames.length, and favoriteCodes is indexed the same way, so both arrays must
            // stay parallel.
            if (this.checkedListView.getCheckedItemPositions().get(i)) {
                // Position 0 stands alone: if it is checked, only its code is kept and the loop
                // stops. Because it comes first, no other code has been added yet.
                if (i == 0) {
                    message = message + this.checkedListView.getAdapter().getItem(i);
                    this.selectedKeys.add(this.favoriteCodes[i]);
                    break;
                }
                // Each later name gets two trailing spaces; with positions 1 and 3 checked, the
                // text is the prefix, name 1, two spaces, name 3, two spaces, then the closing
                // question.
                message = message + this.checkedListView.getAdapter().getItem(i) + "  ";

                this.selectedKeys.add(this.favoriteCodes[i]);
            } else {
                this.checkedListView.getCheckedItemPositions().get(i, false);
            }
        }
        message = message + " 到手机吗？";
        this.syncConfirmDialog.setMessage(message);
        this.syncConfirmDialog.show();
    }

    void compareFavorites(String responseStr) {
        JSONObject remoteFavorites = null;
        // A literal empty JSON array means there is nothing to download; any other reply must
        // parse as an object mapping each code to comma-separated ids.
        if ("[]".equals(responseStr)) {
            this.syncConfirmDialog.dismiss();
            Toast.makeText(this.activity, "没有需要同步的数据", Toast.LENGTH_LONG).show();
        } else {
            try {
                remoteFavorites = new JSONObject(responseStr);
            } catch (JSONException e) {
                e.printStackTrace();
                this.syncConfirmDialog.dismiss();
                Toast.makeText(this.activity, "解析收藏数据出错，请重试", Toast.LENGTH_LONG).show();
                return;
            }
            // Checked after parsing so that a cancel during the request stops the sync before any
            // local store is read.
            if (this.syncCancelled)
                return;
            this.syncConfirmDialog.setMessage("本地与服务器收藏对比中...");
            HashMap localFavorites = new HashMap();
            HashMap remoteFavMap = new HashMap();
            // A single all code takes every non-empty key the server sent and loads local ids for
            // exactly those keys.
            if ((this.selectedKeys.size() == 1) && (((String) this.selectedKeys.get(0)).equals("all"))) {
                Iterator it = remoteFavorites.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String pingfens = remoteFavorites.optString(key, "");
                    if (!"".equals(pingfens)) {
                        ArrayList pingfenIdsArr = new ArrayList();
                        pingfenIdsArr.addAll(Arrays.asList(pingfens.split(",")));
                        remoteFavMap.put(key, pingfenIdsArr);
                    }
                }
                localFavorites = loadLocalFavorites(remoteFavMap);
            } else {
                for (int i = 0; i < this.selectedKeys.size(); i++) {
                    // optString with no fallback gives an empty string for a missing code, so
                    // codes the server lacks are skipped, while local ids are still loaded for
                    // every selected code.
                    String pingfens = remoteFavorites.optString((String)this.selectedKeys.get(i));
                    if ("".equals(pingfens))
                        continue;
                    ArrayList pingfenIdsArr = new ArrayList();
                    pingfenIdsArr.addAll(Arrays.asList(pingfens.split(",")));
                    remoteFavMap.put(this.selectedKeys.get(i), pingfenIdsArr);
                }
                localFavorites = buildFavoriteMap(this.selectedKeys);
            }
            // diffFavorites edits remoteFavMap in place and may return null, which prepareSync
            // treats as nothing to sync.
            this.pendingMap = diffFavorites(remoteFavMap, localFavorites);
            prepareSync();
        }
    }

    private void prepareSync() {
        if (this.syncCancelled)
            return;
        // the comparison found nothing to sync
        if (this.pendingMap == null) {
            this.syncConfirmDialog.dismiss();
            return;
        }
        this.syncConfirmDialog.setMessage("开始同步服务器收藏到手机...");
        // Example: a map of a:[x,y] and b:[z] adds 2 and then 1, giving a pendingCount of 3.
        for (String key : (Set<String>) this.pendingMap.keySet()) {
            this.pendingCount += ((ArrayList) this.pendingMap.get(key)).size();
        }
        syncNext();
    }

    final void syncNext() {
        if (this.syncCancelled)
            return;
        // A total of zero remains when every server id was already local; the toast appears only
        // while the dialog is still showing.
        if (this.pendingCount <= 0) {
            if (this.syncConfirmDialog.isShowing()) {
                this.syncConfirmDialog.dismiss();
                Toast.makeText(this.activity, "没有收藏需要同步", Toast.LENGTH_LONG).show();
            }
        } else if (this.currentIndex <= this.pendingCount) {
            // Shown before the fetch, so the message reports the item about to be requested.
            showProgress(this.pendingCount, this.currentIndex, this.successCount, this.failCount);
            int prevCount = 0;
            int totalCount = 0;
            // Finds which category holds global position currentIndex by summing list sizes in key
            // order. With a:[x,y], b:[z] and currentIndex 3, a gives a total of 2, which is less
            // than 3, so prevCount becomes 2; b then gives 3, and the offset 3-2-1=0 picks z.
            // pendingMap must not change between calls, or the order and offsets shift.
            for (String key : (Set<String>) this.pendingMap.keySet()) {
                totalCount += ((ArrayList) this.pendingMap.get(key)).size();
                if (totalCount >= this.currentIndex) {
                    String valstr = (String) ((ArrayList) this.pendingMap.get(key)).get(this.currentIndex - prevCount - 1);
                    // Only one query starts per call, and this method never advances currentIndex,
                    // so the next id is fetched only if currentIndex is raised before syncNext is
                    // called again.
                    new FavoriteQueryTask(this).execute(new String[] { key, valstr });
                    break;
                }
                prevCount = totalCount;
            }
        } else {
            // Here currentIndex is one past the last id, so 1 is taken off to report the final
            // count.
            showProgress(this.pendingCount, this.currentIndex - 1, this.successCount, this.failCount);
            finishSync();
        }
    }

    private void finishSync() {
        // The counters return to their start values so the next sync begins at the first id with a
        // zero total.
        this.pendingCount = 0;
        this.currentIndex = 1;
        this.successCount = 0;
        this.failCount = 0;
        // Appends to the last progress text instead of replacing it, which keeps the final counts
        // visible.
        this.syncConfirmDialog.setMessage(this.syncConfirmDialog.getMessage() + "\n同步收藏已完成");
        this.syncConfirmDialog.setCancelable(true);
        this.syncConfirmDialog.setRightButton(null);
        this.syncConfirmDialog.setLeftButton(new ProgressDismissListener(this));
        this.syncConfirmDialog.show();
        Toast.makeText(this.activity, "同步完成", Toast.LENGTH_LONG).show();
    }

    private void showProgress(int totalCount, int proceedCount, int successCount, int failCount) {
        String message = "总记录数: " + totalCount + " 条\n" + "当前第 " + proceedCount + " 条\n" + "同步成功: " + successCount + " 条\n" + "同步失败: " + failCount + " 条\n" + "同步失败的下次可以重新同步";
        this.syncConfirmDialog.setMessage(message);
    }

    /**
     * Loads the local id list for each key of the server map, so the result has the same keys as
     * its input.
     */
    private HashMap loadLocalFavorites(HashMap paramsMap) {
        Set keys = paramsMap.keySet();
        HashMap localFavorites = new HashMap();
        for (Iterator it = keys.iterator(); it.hasNext();) {
            String key = (String)it.next();
            localFavorites.put(key, loadFavoriteIds(key));
        }
        return localFavorites;
    }

    private ArrayList loadFavoriteIds(String key) {
        DataSource cacheClient = ProviderFactory.createProvider(key, this.activity);
        // The provider is cleared after reading; each store is opened and cleared for every single
        // use.
        ArrayList dataJson = cacheClient.getAll();
        cacheClient.clear();
        return dataJson;
    }

    private HashMap buildFavoriteMap(ArrayList remoteKeys) {
        HashMap result = new HashMap();
        for (int i = 0; i < remoteKeys.size(); i++)
            result.put(remoteKeys.get(i), loadFavoriteIds((String)remoteKeys.get(i)));
        return result;
    }

    private HashMap diffFavorites(HashMap remoteFavorites, HashMap localFavorites) {
        // When there is no server data, the user gets a toast and the method returns null, which
        // stops prepareSync.
        if ((remoteFavorites == null) || (remoteFavorites.size() == 0)) {
            Toast.makeText(this.activity, "没有需要同步的数据", Toast.LENGTH_LONG).show();
            return null;
        }
        // With no local data every server id is still pending, so the map is returned unchanged.
        if ((localFavorites == null) || (localFavorites.size() == 0))
            return remoteFavorites;
        for (String key : (Set<String>) remoteFavorites.keySet()) {
            // Each server list is shortened in place; for example, server [1,2,3] minus local [2]
            // leaves [1,3].
            ArrayList newIds = subtractIds((ArrayList)remoteFavorites.get(key), (ArrayList)localFavorites.get(key));
            remoteFavorites.put(key, newIds);
        }
        return remoteFavorites;
    }

    private ArrayList subtractIds(ArrayList remoteIds, ArrayList localIds) {
        // removeAll drops every matching element, duplicates included, and changes remoteIds
        // itself.
        remoteIds.removeAll(localIds);
        return remoteIds;
    }

    boolean applyFavorites(String key, HashMap map) {
        // Writes the given map into the store for key and returns the store's own success flag;
        // the provider is cleared whether or not the save worked.
        DataSource cacheClient = ProviderFactory.createProvider(key, this.activity);
        boolean flag = cacheClient.saveParams(map);
        cacheClient.clear();
        return flag;
    }
}
