package app.background.tasks;

import android.content.Intent;

import com.google.firebase.messaging.EnhancedIntentService;

import app.background.tasks.b0_2;
import app.background.tasks.j0_2;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * One Runnable for several tasks. Each constructor fixes taskId, and run() casts the three
 * argument fields back to that constructor's types.
 */
public final class TaskRunnable implements Runnable {
    /**
     * The three argument fields mean different things per taskId, so only the matching switch case
     * may read them.
     */
    public final int taskId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public TaskRunnable(b0_2 source, ic.n_2.a_2 listBuilder, k8.q_2.a_2 mediaId) {
        this.taskId = 0;
        this.firstArg = source;
        this.secondArg = listBuilder;
        this.thirdArg = mediaId;
    }

    public TaskRunnable(o7.g_2.a_2 entry, o7.g_2 dispatcher, Exception exception) {
        this.taskId = 1;
        this.firstArg = entry;
        this.secondArg = dispatcher;
        this.thirdArg = exception;
    }

    public TaskRunnable(k8.u_2.a_2 entry, k8.u_2 dispatcher, k8.o_2 data) {
        this.taskId = 2;
        this.firstArg = entry;
        this.secondArg = dispatcher;
        this.thirdArg = data;
    }

    public TaskRunnable(EnhancedIntentService enhancedIntentService, Intent intent, cb.j_2 completion) {
        this.taskId = 4;
        this.firstArg = enhancedIntentService;
        this.secondArg = intent;
        this.thirdArg = completion;
    }

    public TaskRunnable(ia.b_2 handler, String str, se.c_2 value) {
        this.taskId = 5;
        this.firstArg = handler;
        this.secondArg = str;
        this.thirdArg = value;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                b0_2 source = (b0_2) this.firstArg;
                ic.n_2.a_2 listBuilder = (ic.n_2.a_2) this.secondArg;
                k8.q_2.a_2 mediaId = (k8.q_2.a_2) this.thirdArg;
                j7.a_2 owner = source.c;
                List list = listBuilder.c();
                j7.a_2.a_3 tracker = owner.u;
                j0_2 state = owner.v;
                // Both checks run before any field is written, so a missing state or tracker
                // leaves the tracker unchanged.
                Objects.requireNonNull(state);
                Objects.requireNonNull(tracker);
                tracker.b = ic.n_2.C(list);
                // An empty list updates only b; e and f keep their previous values.
                if (!list.isEmpty()) {
                    tracker.e = (k8.q_2.a_2) ((ic.v_2) list).get(0);
                    Objects.requireNonNull(mediaId);
                    tracker.f = mediaId;
                }
                // d is built only while it is null, so later runs reuse the first one.
                if (tracker.d == null) {
                    tracker.d = j7.a_2.a_3.b(state, tracker.b, tracker.e, tracker.a);
                }
                tracker.d(state.A());
                return;
            }
            case 1: {
                o7.g_2.a_2 entry = (o7.g_2.a_2) this.firstArg;
                o7.g_2 dispatcher = (o7.g_2) this.secondArg;
                Exception exception = (Exception) this.thirdArg;
                // Both this case and the next forward the entry's two fields plus the third
                // argument to the dispatcher.
                dispatcher.p(entry.a, entry.b, exception);
                return;
            }
            case 2: {
                k8.u_2.a_2 entry = (k8.u_2.a_2) this.firstArg;
                k8.u_2 dispatcher = (k8.u_2) this.secondArg;
                k8.o_2 data = (k8.o_2) this.thirdArg;
                dispatcher.t(entry.a, entry.b, data);
                return;
            }
            case 3: {
                l8.c_2.a_2 listener = (l8.c_2.a_2) this.firstArg;
                k8.q_2.a_2 mediaId = (k8.q_2.a_2) this.thirdArg;
                IOException error = (IOException) this.secondArg;
                Objects.requireNonNull(listener);
                throw null;
            }
            case 4: {
                EnhancedIntentService service = (EnhancedIntentService) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                cb.j_2 completion = (cb.j_2) this.thirdArg;
                int ignored = EnhancedIntentService.v;
                Objects.requireNonNull(service);
                try {
                    service.c(intent);
                } finally {
                    // always complete the pending task, even if handling the intent failed
                    completion.a.s(null);
                }
                return;
            }
            // Handles taskId 5 and any id not matched above.
            default: {
                ia.b_2 handler = (ia.b_2) this.firstArg;
                String str = (String) this.secondArg;
                se.c_2 value = (se.c_2) this.thirdArg;
                int ignored = se.d_2.e;
                handler.a(str, value);
                return;
            }
        }
    }
}
