package app.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import async.AsyncResult;
import async.ResultContinuation;

import com.example.photogallery.PhotoApp;
import com.google.firebase.components.ComponentRegistrar;

import components.ValueExtractor;

import dispatch.ResultDispatcher;

import editor.ShadowEditorView;

import events.Event;
import events.EventHub;
import events.EventSink;

import extractor.Extractor;
import extractor.ExtractorFactory;
import extractor.flagged.FlaggedExtractor;
import extractor.single.SingleExtractor;
import extractor.stream.ReaderFactory;
import extractor.stream.StreamExtractor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import json.JsonRegistry;

import listeners.ListenerSet;

import media.TimeAdjuster;

import messaging.IntentDispatcher;

import persistence.MediaQuery;

import registrar.RegistrarHandler;

import synchronization.SyncTimeoutException;

import transport.Encoding;
import transport.ScheduleCallback;

public final class MultiFunction implements PhotoApp.AppMarker,
        ScheduleCallback,
        MediaQuery.Operation,
        ExtractorFactory,
        ResultDispatcher.Listener,
        ValueExtractor,
        JsonRegistry.RegistryCallback,
        ResultContinuation,
        EventHub.Hook,
        RegistrarHandler {
    public static final MultiFunction blobMerger = new MultiFunction(0);
    public static final MultiFunction sdkVersionReader = new MultiFunction(1);
    public static final MultiFunction timeoutHandler = new MultiFunction(3);
    public static final MultiFunction errorIgnorer = new MultiFunction(12);
    public static final MultiFunction nullAdapter = new MultiFunction(9);
    public static final MultiFunction purchaseResponder = new MultiFunction(11);
    public static final MultiFunction listFactory = new MultiFunction(6);
    public static final MultiFunction cursorBlobReader = new MultiFunction(8);
    public static final MultiFunction serviceProvider = new MultiFunction(7);
    public static final MultiFunction componentLister = new MultiFunction(10);
    public static final MultiFunction listenerNotifier = new MultiFunction(13);
    public final int kind;

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 2: {
                Throwable self = (Throwable) input;
                Encoding logger = MediaQuery.ENCODING;
                throw new SyncTimeoutException("Timed out while trying to open db.", self);
            }
            default: {
                Cursor cursor = (Cursor) input;
                Encoding logger = MediaQuery.ENCODING;
                ArrayList entries = new ArrayList();
                int totalLength = 0;

                while (cursor.moveToNext()) {
                    byte[] value = cursor.getBlob(0);
                    entries.add(value);
                    totalLength += value.length;
                }

                byte[] result = new byte[totalLength];
                int offset = 0;

                for (int index = 0; index < entries.size(); index++) {
                    byte[] value = (byte[]) entries.get(index);
                    System.arraycopy(value, 0, result, offset, value.length);
                    offset += value.length;
                }

                return result;
            }
        }
    }

    @Override
    public Extractor[] createExtractors() {
        switch (kind) {
            case 5:
                return new Extractor[]{new SingleExtractor()};
            case 6:
                return new Extractor[]{new FlaggedExtractor(0)};
            default:
                return new Extractor[]{new StreamExtractor(1, new TimeAdjuster(0L), new ReaderFactory(0), 112800)};
        }
    }

    @Override
    public String extract(Object context) {
        ApplicationInfo info = ((Context) context).getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    @Override
    public Object then(AsyncResult input) {
        Object reason = IntentDispatcher.lock;
        return 403;
    }

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 4:
                ListenerSet.Entry state = (ListenerSet.Entry) value;
                state.invoke();
                break;
            default:
                Throwable error = (Throwable) value;
                int cached = ShadowEditorView.defaultMode;
                break;
        }
    }

    @Override
    public List collect(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public void dispatch(Object entry, Object payload) {
        EventSink manager = (EventSink) entry;
        Event.Payload request = (Event.Payload) payload;
        manager.receive(request);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonRegistry.readEntry(reader);
    }

    @Override
    public void onScheduled(Exception error) {
    }
}
