/*
 * Background thread of ZalnelixYaodianService that drains the service's queue of resource
 * requests. For each request bundle it looks for the URL's bytes in the app's in-memory object
 * cache, then in a file under the cache directory named after the URL. Bytes that are found are
 * broadcast at once to the action named by the bundle's "activity" entry. Otherwise a
 * ResourceDownloadTask is submitted to the service's thread pool. After emptying the queue the
 * thread sleeps one second and repeats while the service's running flag stays true.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;

class TaskWorker extends Thread { // 工作线程，其工作是检测任务列表中是否存在有效的任务

    final ZalnelixYaodianService service;

    TaskWorker(ZalnelixYaodianService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ZalnelixYaodianService self = this.service;
        // running is checked only between drains, so clearing it stops the thread once the current
        // queue is empty and the sleep has ended.
        while (this.service.running) {
            final AppManager manager = AppManager.getInstance();
            while (self.tasks.size() > 0) {
                Bundle bundle;

                bundle = (Bundle) self.tasks.removeFirst();

                // A null entry ends the current drain early and moves on to the sleep.
                if (bundle == null)
                    break;

                String url = bundle.getString("url");

                byte[] data = null;
                String cachedFile = null;

                // A memory hit leaves cachedFile null, so receivers get a null "cachefile" extra.
                if (manager.getObjectCache().containsKey(url)) {
                    data = (byte[]) manager.get(url);
                    System.out.println("memcached:" + url);
                } else {

                    // StringUtil.toFileName maps a URL to a file name, so the same URL is always
                    // looked up in the same file.
                    File filetag = new File(self.getCacheDir(), StringUtil.toFileName(url));
                    if (filetag.exists() && filetag.canRead()) {
                        cachedFile = filetag.getAbsolutePath();
                        System.out.println("filecached:" + url);

                        FileInputStream fin = null;
                        try {
                            fin = new FileInputStream(filetag);
                            // The buffer is sized to the file length. A read error sets data to
                            // null, so the request falls through to a download.
                            data = new byte[(int) filetag.length()];
                            fin.read(data, 0, data.length);
                        } catch (Exception e) {
                            Log.e("ZalnelixYaodianService", "下载网络资源出错:" + filetag.getAbsolutePath() + " exception:" + e.getMessage(), e);
                            data = null;
                        } finally {
                            if (fin != null) {
                                try {
                                    fin.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                }

                if (data != null) {// 有缓存数据，直接发送缓存数据
                    Intent intent = new Intent();
                    intent.setAction(bundle.getString("activity"));
                    // Status 0 marks success; ImageResponseReceiver2 treats -1 as failure.
                    intent.putExtra("status", 0);
                    // The original bundle goes back as "request" so receivers can read its
                    // entries, such as "tag".
                    intent.putExtra("request", bundle);
                    intent.putExtra("data", data);
                    intent.putExtra("cachefile", cachedFile);
                    self.sendBroadcast(intent);
                    Log.i("ZalnelixYaodianService", "发送缓存数据：" + intent);
                } else { // 否则，提交一个下载任务
                    self.threadPool.submit(new ResourceDownloadTask(this.service, bundle));
                }

            }
            try {
                // This is the polling interval. An interrupt is ignored and the loop carries on.
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }
        }

    }

}
