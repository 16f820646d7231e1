/*
 * Polls for messages on its own thread until the service sets threadDisable. When online and
 * notifications are enabled, it asks the server for a new message, records its id in the service
 * database, reports receipt and shows it through Notifier. It then sleeps for query_period
 * milliseconds before the next pass.
 */
package com.zalnelix.phone.android.pull.service.yaodian_pad;

import android.util.Log;

import com.zalnelix.phone.android.pull.common.Notifier;
import com.zalnelix.phone.android.pull.util.NetworkUtil;

/**
 * 通知服务主循环 <code>Runnable</code> 类
 *
 */
class NotificationLoop implements Runnable {
    final NotificationService service;

    NotificationLoop(NotificationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Notifier notifier = new Notifier(service);
        while (!service.threadDisable) {
            if (NetworkUtil.getNetStatus(service) && notifier.isNotificationEnabled()) {
                // The request sends the last stored message id for this app. The result goes into
                // the shared service.msg field, where null means there is no new message.
                service.msg = service.queryutil.queryAndPostMsg(service.appId, service.db.queryMsgId(service.appId),
                        service.device_info_util.toJson("NotificationService"));
                if (service.msg != null) {
                    service.db.addMessage(service.appId, service.msg.get("msg_id"));
                    service.queryutil.addNum("recv_num", service.appId, service.msg.get("msg_id"));
                    notifier.notify(service.msg.get("msg_id"), service.msg.get("msg_title"),
                            service.msg.get("msg_content"), service.msg.get("msg_url"));
                }
            }
            try {
                // query_period is a string parsed on every pass. A non-numeric value is caught
                // below, and the loop continues at once without sleeping.
                Thread.sleep(Long.parseLong(service.query_period));
            } catch (InterruptedException e) {
                Log.e(NotificationService.LOGTAG, e.getMessage(), e);
            } catch (Exception e) {
                Log.e(NotificationService.LOGTAG, e.getMessage(), e);
            }
        }
    }
}
