package app.media.listeners;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.example.photogallery.videostatus.ui.VideoTrimActivity;

import basicextractor.BasicExtractor;
import codec.CodecDescriptor;
import codec.CodecSelector;
import conversion.ProgressInfo;
import conversion.ProgressListener;
import deferred.ComponentProvider;
import deferred.LazyComponent;
import encoders.Serializer;
import events.EventDispatcher;
import eventstore.MediaQuery;
import extractor.ExtractorSource;
import extractor.StreamExtractor;
import functions.ValueConsumer;
import holders.ChannelHolder;
import json.JsonRegistry;
import jsonadapters.JsonAdapterFactory;
import payload.TransportRequest;
import platform.BuildInfo;
import reactive.ReactiveHost;
import report.Charsets;
import report.ImageRecord;
import serializers.Serializers;
import strings.TextUtil;
import tasks.ResultContinuation;
import tasks.TaskFactory;
import tasks.TaskHandle;
import timestamped.TimestampedExtractor;
import transport.DataEncoding;
import transport.PayloadTransformer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.regex.Pattern;

// One class serving several callback interfaces; the kind picks the behaviour
public final class AdapterFactory implements ExtractorSource, CodecSelector.Scorer, LazyComponent.ReadyHandler, MediaQuery.QueryCallback, JsonRegistry.RegistryCallback, ResultContinuation, ProgressListener, PayloadTransformer, ValueConsumer {
    /**
     * One shared instance per kind. Instances hold nothing but kind, so they can be reused
     * anywhere.
     */
    public static final AdapterFactory KIND_FIVE = new AdapterFactory(5);
    public static final AdapterFactory KIND_FOUR = new AdapterFactory(4);
    public static final AdapterFactory KIND_NINE = new AdapterFactory(9);
    public static final AdapterFactory KIND_SEVEN = new AdapterFactory(7);
    public static final AdapterFactory KIND_SIX = new AdapterFactory(6);
    public static final AdapterFactory KIND_TWO = new AdapterFactory(2);
    public static final AdapterFactory KIND_EIGHT = new AdapterFactory(8);
    public static final AdapterFactory KIND_TEN = new AdapterFactory(10);
    public static final AdapterFactory KIND_ZERO = new AdapterFactory(0);
    public static final AdapterFactory KIND_ELEVEN = new AdapterFactory(11);

    public final int kind;

    public AdapterFactory(int i) {
        this.kind = i;
    }

    /**
     * Kind 2 maps a cursor to whether it has any row. Every other kind casts its input to
     * TransportRequest and serializes it to bytes.
     */
    public Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                DataEncoding encoding = MediaQuery.defaultEncoding;
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
            default:
                TransportRequest request = (TransportRequest) obj;
                Objects.requireNonNull(request);
                Serializer serializer = Serializers.requestEncoder;
                Objects.requireNonNull(serializer);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // An IOException is swallowed, so the result holds whatever bytes were
                    // written, possibly none.
                    serializer.encode(request, byteArrayOutputStream);
                }catch (IOException ignored){}
                return byteArrayOutputStream.toByteArray();
        }
    }

    /**
     * Kind 3 runs the event. Other kinds cast the argument to Throwable, so a non-Throwable throws
     * ClassCastException.
     */
    public void accept(Object obj) {
        switch (this.kind) {
            case 3:
                ((EventDispatcher.Event) obj).invoke();
                return;
            default:
                Throwable exception = (Throwable) obj;
                int mode = ReactiveHost.mode;
        }
    }

    public void onProgress(ProgressInfo progressInfo) {
        int state = VideoTrimActivity.trimState;
    }

    /**
     * Reads one JSON object into an ImageRecord. baseAddress, size and name are required, uuid is
     * optional, and unknown keys are skipped. A duplicate key keeps its last value.
     */
    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        JsonAdapterFactory adapterFactory = JsonRegistry.adapterFactory;
        jsonReader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (jsonReader.hasNext()) {
            switch (JsonNameReader.readName(jsonReader)) {
                case "name":
                    name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // uuid arrives Base64-encoded; flag 2 is Base64.NO_WRAP, and the decoded bytes
                    // are read as text.
                    uuid = new String(Base64.decode(jsonReader.nextString(), 2), Charsets.DEFAULT);
                    break;
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Missing names are collected in order, each with a leading space. Example: no size and no
        // name gives "Missing required properties: size name".
        String missing = baseAddress == null ? " baseAddress" : "";
        if (size == null) {
            missing = TextUtil.concat(missing, " size");
        }
        if (name == null) {
            missing = TextUtil.concat(missing, " name");
        }
        if (missing.isEmpty()) {
            return new ImageRecord(baseAddress, size, name, uuid, null);
        }
        throw new IllegalStateException(TextUtil.concat("Missing required properties:", missing));
    }

    @Override
    public StreamExtractor[] createExtractors() {
        switch (this.kind) {
            case 4:
                // -9223372036854775807 is Long.MIN_VALUE + 1.
                return new StreamExtractor[]{new TimestampedExtractor(0, -9223372036854775807L)};
            default:
                return new StreamExtractor[]{new BasicExtractor()};
        }
    }

    /**
     * A higher score is preferred. OMX.google and c2.android codecs get 1, the named raw decoder
     * below SDK 26 gets -1, and all others get 0.
     */
    @Override
    public int score(Object obj) {
        CodecDescriptor descriptor = (CodecDescriptor) obj;
        Pattern pattern = CodecSelector.codecPattern;
        String codecName = descriptor.name;
        // startsWith is case-sensitive, so names must match these prefixes exactly.
        boolean preferred = codecName.startsWith("OMX.google") || codecName.startsWith("c2.android");
        if (preferred) {
            return 1;
        }
        if (BuildInfo.sdkInt < 26 && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    /**
     * Every result leads to a task already completed with null; a wrong input type still throws on
     * the cast.
     */
    @Override
    public TaskHandle then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 result = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        return TaskFactory.completed(null);
    }

    @Override
    public void onReady(ComponentProvider provider) {
        LazyComponent.ReadyHandler<Object> handler = ChannelHolder.defaultHandler;
    }
}
