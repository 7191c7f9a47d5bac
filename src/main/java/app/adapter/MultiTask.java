/*
 * Several small callbacks share one class. Each constructor stores two objects and a kind, and
 * each interface method casts first and second back to the types its constructor took. The billing
 * constructor (kind 0) serves purchase acknowledgement, the report constructor (kind 4) serves
 * transport scheduling, kinds 6, 7 and 8 serve then, and the sticker constructor (kind 9) serves
 * text submission. Only then switches on kind, so calling a method on an instance built by a
 * different constructor fails with ClassCastException.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.example.photogallery.PhotoApp;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import crashes.CrashlyticsReportWithSessionId;

import executor.ExecutorHolder;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import jobs.JobRunner;

import messaging.IntentDispatcher;
import messaging.RequestTracker;

import sticker.StickerEditor;

import text.TextSubmitListener;

public final class MultiTask implements com.android.billingclient.api.AcknowledgePurchaseResponseListener,
        TransportScheduleCallback, Continuation, TextSubmitListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTask(BillingManager billingManager, Purchase purchase) {
        this.kind = 0;
        this.first = billingManager;
        this.second = purchase;
    }

    public MultiTask(TaskCompletionSource source, CrashlyticsReportWithSessionId report) {
        this.kind = 4;
        this.first = source;
        this.second = report;
    }

    public MultiTask(JobRunner runner, ScheduledExecutorService executor) {
        this.kind = 5;
        this.first = runner;
        this.second = executor;
    }

    public MultiTask(Context context, Intent intent) {
        this.kind = 6;
        this.first = context;
        this.second = intent;
    }

    public MultiTask(RequestTracker tracker, String section) {
        this.kind = 7;
        this.first = tracker;
        this.second = section;
    }

    public MultiTask(ConfigFetchHandler handler, Date fetchTime) {
        this.kind = 8;
        this.first = handler;
        this.second = fetchTime;
    }

    public MultiTask(StickerEditor editor, View view) {
        this.kind = 9;
        this.first = editor;
        this.second = view;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingManager billingManager = (BillingManager) this.first;
        Purchase purchase = (Purchase) this.second;
        Objects.requireNonNull(billingManager);
        Activity activity;
        String message;
        // Maps Play Billing response codes to a toast on the manager's activity. 0 (OK) and 7
        // (ITEM_ALREADY_OWNED) also set PhotoApp.adsEnabled to false; 1 is user cancelled, 8 item
        // not owned, -1 disconnected, -3 timeout, 2 service unavailable and 3 billing unavailable.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            // purchase.getSkus().get(0) needs at least one SKU; an empty list throws
            // IndexOutOfBoundsException.
            if (!((String) purchase.getSkus().get(0)).equals(billingManager.context.getString(R.string.Sub_Weekly_Product_ID))) {
                ((String) purchase.getSkus().get(0)).equals(billingManager.context.getString(R.string.Sub_Monthly_Product_ID));
            }
            // Ads are turned off for any acknowledged purchase, whatever its SKU, because this
            // assignment sits outside the SKU comparisons.
            PhotoApp.adsEnabled = false;
            activity = billingManager.activity;
            message = "Purchase Successful";
        } else if (responseCode != 1) {
            if (responseCode == 7) {
                if (!((String) purchase.getSkus().get(0)).equals(billingManager.context.getString(R.string.Sub_Weekly_Product_ID))) {
                    ((String) purchase.getSkus().get(0)).equals(billingManager.context.getString(R.string.Sub_Monthly_Product_ID));
                }
                PhotoApp.adsEnabled = false;
                activity = billingManager.activity;
                message = "Already owned";
            } else if (responseCode != 8) {
                if (responseCode != -1) {
                    if (responseCode != -3) {
                        if (responseCode != 2) {
                            if (responseCode != 3) {
                                // Unlisted codes, such as 5 (DEVELOPER_ERROR), return without a
                                // toast.
                                return;
                            }
                            activity = billingManager.activity;
                            message = "Billing unavailable";
                        } else {
                            activity = billingManager.activity;
                            message = "Service unavailable";
                        }
                    } else {
                        activity = billingManager.activity;
                        message = "Service timeout";
                    }
                } else {
                    activity = billingManager.activity;
                    message = "Service Disconnected";
                }
            } else {
                activity = billingManager.activity;
                message = "Item not owned";
            }
        } else {
            activity = billingManager.activity;
            message = "User Cancelled";
        }

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Object then(Task result) {
        // Dispatches on kind: 6 wraps a messaging task, 7 clears a pending section, and every
        // other kind (8, from the config constructor) records the fetch status.
        switch (kind) {
            case 6: {
                Context gmsContext = (Context) this.first;
                Intent intent = (Intent) this.second;
                Object out = result;
                // isAtLeastO is tested first, so below Android O getResult is never called and the
                // original task is returned. On O or later, a result of 402 triggers
                // IntentDispatcher.dispatch, whose task is continued with bindFallbackResult and
                // yields 403. getResult throws if the task failed.
                if (PlatformVersion.isAtLeastO() && ((Integer) result.getResult()).intValue() == 402) {
                    out = IntentDispatcher.dispatch(gmsContext, intent)
                            .continueWith(ExecutorHolder.direct, MultiFunction.bindFallbackResult);
                }
                return out;
            }
            case 7: {
                RequestTracker fetcher = (RequestTracker) this.first;
                String section = (String) this.second;
                // The removal is synchronized on the tracker so that code locking the same object
                // never sees pending mid-update; the incoming task passes through unchanged,
                // whatever its outcome.
                synchronized (fetcher) {
                    fetcher.pending.remove(section);
                }
                return result;
            }
            default: {
                ConfigFetchHandler fetchHandler = (ConfigFetchHandler) this.first;
                Date fetchTime = (Date) this.second;
                Objects.requireNonNull(fetchHandler);
                // Success stores status -1 together with the fetch time, a throttling exception
                // stores 2 with no time, and any other exception stores 1. A failed task with no
                // exception writes nothing. Every write happens under frcInfoLock, and apply saves
                // in the background.
                if (result.isSuccessful()) {
                    ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata.edit()
                                .putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", fetchTime.getTime())
                                .apply();
                    }
                } else {
                    Exception error = result.getException();
                    if (error != null) {
                        if (error instanceof FirebaseRemoteConfigFetchThrottledException) {
                            ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                            synchronized (metadata.frcInfoLock) {
                                metadata.frcMetadata.edit()
                                        .putInt("last_fetch_status", 2)
                                        .apply();
                            }
                        } else {
                            ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                            synchronized (metadata.frcInfoLock) {
                                metadata.frcMetadata.edit()
                                        .putInt("last_fetch_status", 1)
                                        .apply();
                            }
                        }
                    }
                }
                // The task is returned as received, so continuations chained after this one still
                // see the original success or failure.
                return result;
            }
        }
    }

    @Override
    public void onSchedule(Exception e) {
        TaskCompletionSource source = (TaskCompletionSource) this.first;
        CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) this.second;
        // A scheduling error fails the task source; otherwise the source completes with the report
        // itself. The trySet methods return false instead of throwing when the source is already
        // complete, so a repeated callback has no effect.
        if (e != null) {
            source.trySetException(e);
        } else {
            Object token = report;
            source.trySetResult(token);
        }
    }

    @Override
    public void onTextSubmitted(String text, int color) {
        StickerEditor editor = (StickerEditor) this.first;
        View view = (View) this.second;
        Objects.requireNonNull(editor);
        TextView textView = (TextView) view.findViewById(R.id.text_sticker_tv);
        // Updates only a sticker view the editor still tracks, and only for non-empty text. A null
        // or empty string, a view no longer in the list, or a layout without text_sticker_tv
        // leaves everything unchanged.
        if (textView != null && editor.stickerViews.contains(view) && !TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextColor(color);
            // updateViewLayout makes the window manager lay the view out again with the new text;
            // it throws if the view is not attached to that window manager.
            editor.windowManager.updateViewLayout(view, view.getLayoutParams());
            int indexOf = editor.stickerViews.indexOf(view);
            if (indexOf > -1) {
                // contains was checked above, so indexOf finds the view, and the list keeps the
                // same reference at that index.
                editor.stickerViews.set(indexOf, view);
            }
        }

    }
}
